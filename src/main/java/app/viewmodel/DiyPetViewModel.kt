package app.viewmodel

import app.base.BaseViewModel
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DiyPetRepository
import app.repository.GenerateDiyPetSuspend
import errors.ErrorMessages
import helper.FlowHelper
import com.teltatra.common.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * Runs pet generation from a head bitmap and reports on it through diyPetResult: Loading first,
 * then Success with each progress value, or Failure on error. Both callbacks switch to
 * Dispatchers.Main before assigning, because LiveData.value must be set on the main thread.
 */
class DiyPetViewModel(
    private val diyPetRepository: DiyPetRepository
) : BaseViewModel() {
    val diyPetResult = MutableLiveData<Resource<Int>>()
    var generationJob :  Job ?  = null

    fun generateDiyPet(head : Bitmap){

        viewModelScope.launch {
            diyPetResult.value = Resource.Loading()
            // The suspend action's invoke becomes a flow that is collected with no handler, so
            // only the callbacks write to diyPetResult.
            FlowHelper.fromSuspend(GenerateDiyPetSuspend(
                repository = diyPetRepository,
                head,
                {
                //onProgress
                    p -> viewModelScope.launch(Dispatchers.Main) {
                        // Success holds a progress value p, not a final result, and may be posted
                        // many times.
                        diyPetResult.value = Resource.Success(p)
                    }
                },
                {
                //onError
                    err ->
                    viewModelScope.launch(Dispatchers.Main){
                        diyPetResult.value = Resource.Failure(ErrorMessages.GenericError(err))
                    }
                }
            )::invoke).collect()
        }
    }


}
