/*
 * ViewModelProvider factory that resolves the ViewModel from a dependency scope with params'
 * class, qualifier and extras factory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.scope.DependencyScope
import di.viewmodel.ViewModelParams

internal class ScopedViewModelFactory<T : ViewModel>(
    private val scope: DependencyScope,
    private val params: ViewModelParams<T>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read; the scope resolves params.clazz.
        return scope.resolve<T>(params.clazz, params.qualifier, params.extrasFactory)
    }
}
