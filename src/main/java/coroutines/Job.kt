package coroutines

/**
 * kotlinx's Job, as the library copies name it.
 */
typealias Job = kotlinx.coroutines.Job
