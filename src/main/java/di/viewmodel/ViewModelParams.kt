package di.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.value.ScopeKey
import di.parameter.CreationExtras
import kotlin.reflect.KClass

/**
 * What a view-model factory resolves: the class and qualifier of its definition, its parameters,
 * and for a saved-state factory, the owner of the saved state and its default arguments.
 */
class ViewModelParams<T : ViewModel>(
    val clazz: KClass<T>,
    val qualifier: ScopeKey? = null,
    val extrasFactory: (() -> CreationExtras)? = null,
    val stateRegistryOwner: SavedStateRegistryOwner? = null,
    val defaultArgs: Bundle? = null
)
