package di.scope

/**
 * The scope the view-model factories resolve in.
 */
typealias DependencyScope = scope.DependencyScope
