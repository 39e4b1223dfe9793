/*
 * Loads the image folders through the media repository and publishes them as a Resource in
 * folders, which only this view model can write. getMediaFolders is a second name for the same
 * load.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ImageFoldersCoroutine
import app.repository.MediaRepository
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.common.model.Resource
import helper.FlowHelper.fromSuspend
import kotlinx.coroutines.launch

class MediaViewModel(private val repository: MediaRepository) : BaseViewModel() {
    private val foldersState = MutableLiveData<Resource<List<MediaFolder>>>()
    val folders: LiveData<Resource<List<MediaFolder>>> = foldersState
    fun getFoldersOfAllImages() {
        viewModelScope.launch {
            // Observers see Loading until the first emitted Resource replaces it.
            foldersState.value = Resource.Loading()
            fromSuspend(ImageFoldersCoroutine(repository)::invoke).collect { result ->
                foldersState.value = result
            }
        }
    }

    fun getMediaFolders() = getFoldersOfAllImages()
}
