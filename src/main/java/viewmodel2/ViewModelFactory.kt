/*
 * Builds ViewModels from initializer specs matched by exact class and fed the creation extras; the
 * create path without extras always throws.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactory(
    private vararg val initializers: InitializerSpec<*>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var result: T? = null
        // Every spec is visited, so if several match the class, the last one's result is kept.
        initializers.forEach { spec ->
            if (spec.viewModelClass == modelClass) {
                val res = spec.initializer.invoke(extras)
                result = res as? T
            }
        }
        // With no matching spec the result stays null, and the call fails with
        // IllegalArgumentException.
        return result ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }
}
