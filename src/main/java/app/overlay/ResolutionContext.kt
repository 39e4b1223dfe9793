package app.overlay

import app.ui.task.DiContext
import di.parameter.CreationExtras
import scope.DependencyScope

/**
 * What a definition is resolved with: its container, the scope asked, and the caller's parameters.
 */
class ResolutionContext(
    val context: DiContext,
    val rootScope: DependencyScope,
    val parameters: CreationExtras? = null
)
