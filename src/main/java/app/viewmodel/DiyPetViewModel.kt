package app.viewmodel

import base.BaseViewModel
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DiyPetRepository
import app.repository.GenerateDiyPetSuspend
import errors.ErrorMessages
import flow.FlowBuilders
import resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiyPetViewModel(
    private val diyPetRepository: DiyPetRepository
) : BaseViewModel() {
    val diyPetResult = MutableLiveData<Resource<Int>>()
    private var generationJob :  Job ?  = null

    fun generateDiyPet(head : Bitmap){

        viewModelScope.launch {
            // Loading is published before generation starts, so observers see it first.
            diyPetResult.value = Resource.Loading()
            FlowBuilders.fromSuspend(GenerateDiyPetSuspend(
                diyPet = diyPetRepository,
                head,
                {
                //onProgress
                    p -> viewModelScope.launch(Dispatchers.Main) {
                        // Each progress value is published as Success, so Success can arrive many
                        // times.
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
            )).collect()
        }
    }


}
