/*
 * Pairs a ViewModel class with a function that builds it from extras.
 */
package viewmodel2

import androidx.lifecycle.ViewModel

public class InitializerSpec<T : ViewModel>(
    public val viewModelClass: Class<T>,
    public val initializer: (CreationExtras) -> T,
)
