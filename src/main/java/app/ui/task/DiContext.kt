package app.ui.task

import app.di.InstanceRegistry
import app.di.ScopeRegistry
import log.ConsoleLogger
import log.Logger

/**
 * One container of definitions: its instance registry ([instanceRegistry]), its scopes with the root scope,
 * and its logger, which logs nothing unless replaced.
 */
class DiContext {
    var logger: Logger = ConsoleLogger()

    val scopes = ScopeRegistry(this)

    val instanceRegistry = InstanceRegistry(this)
}
