package app.base

import androidx.lifecycle.ViewModel

/** The app's view models; each runs its work in viewModelScope. */
open class BaseViewModel : ViewModel()
