/*
 * Runs a download-and-unzip task for a pet inside viewModelScope and mirrors its course in
 * downloadState: Loading first, then Success with a progress number per update, Success(100) when
 * done, or Failure with the download error message. Results arrive only through the task's
 * callbacks.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.DownloadAndUnzipTask
import app.repository.PetDownloadConfig
import errors.ErrorMessages
import com.teltatra.common.model.Resource
import helper.FlowHelper.fromSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadViewModel(private val downloadConfig: PetDownloadConfig) : BaseViewModel() {

    /**
     * Progress shares the Success case: an update of 40 gives Success(40), and completion gives
     * Success(100).
     */
    val downloadState = MutableLiveData<Resource<Int>>()

    fun downloadAndUnzip(url: String, petId: Int) {
        viewModelScope.launch {
            downloadState.value = Resource.Loading()

            val task = DownloadAndUnzipTask(
                config = downloadConfig,
                url = url,
                petId = petId,
                onError = {
                    viewModelScope.launch(Dispatchers.Main) {
                        downloadState.value = Resource.Failure(ErrorMessages.Download.Failed)
                    }
                },
                onProgress = { progress ->
                    viewModelScope.launch(Dispatchers.Main) {
                        downloadState.value = Resource.Success(progress)
                    }
                },
                onSuccess = {
                    viewModelScope.launch(Dispatchers.Main) {
                        downloadState.value = Resource.Success(100)
                    }
                },
            )

            // Progress and results arrive through the callbacks; emitted values are ignored.
            fromSuspend(task::run).collect { }
        }
    }
}
