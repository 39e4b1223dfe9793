/*
 * Builds a ViewModel from a dependency scope, giving it the SavedStateHandle that the saved-state
 * factory supplies.
 */
package viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import di.parameter.CreationExtras
import di.scope.DependencyScope
import di.viewmodel.ViewModelParams

/**
 * Construction fails through error() when params has no stateRegistryOwner.
 */
internal class SavedStateScopedViewModelFactory<T : ViewModel>(
    private val scope: DependencyScope,
    private val params: ViewModelParams<T>
) : AbstractSavedStateViewModelFactory(
    params.stateRegistryOwner ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    params.defaultArgs
) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Extras come from extrasFactory or fresh CreationExtras, with the handle inserted at args
        // index 0.
        val creation = {
            (params.extrasFactory?.invoke() ?: CreationExtras()).also { it.args.add(0, handle) }
        }
        // The lookup uses params.clazz and its qualifier; modelClass is not read.
        return scope.resolve<T>(params.clazz, params.qualifier, creation)
    }
}
