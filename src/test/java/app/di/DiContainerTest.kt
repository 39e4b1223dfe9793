/*
 * Exercises the dependency container through DiContext: definitions are saved into its instance
 * registry and then resolved from the root scope. An eager instance is built once by
 * createEagerInstances and shared after that, while a plain Definition builds a new object on each
 * resolve from the parameters passed in. The tests also cover duplicate mappings, the wrapping of
 * factory failures, a view-model factory over a scope, and the logger's level filter.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.error.WrappedException
import app.ui.task.ClearCacheTask
import app.ui.task.DiContext
import app.value.StringValue
import definition.Definition
import definition.EagerInstance
import di.parameter.CreationExtras
import di.viewmodel.ViewModelParams
import log.LogLevel
import log.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.error.NoBeanDefFoundException
import viewmodel.ScopedViewModelFactory

class DiContainerTest {
    class Greeter(val name: String)
    class GreeterViewModel(val greeting: String) : ViewModel()

    @Test
    fun resolvesDefinitionsInTheRootScopeAndMakesEagerOnesOnce() {
        val context = DiContext()
        val root = context.scopes.rootScope
        var made = 0
        val eager = EagerInstance(Greeter::class) { made++; Greeter("eager") }
        /**
         * The eager definition is registered twice: as a mapping for lookup, and in the eager list
         * that createEagerInstances builds from.
         */
        context.instanceRegistry.saveMapping(false, eager.mapping, eager)
        context.instanceRegistry.addEagerInstance(eager)
        val named = Definition(Greeter::class, StringValue("named")) { Greeter(it.parameters!!.args[0] as String) }
        context.instanceRegistry.saveMapping(false, named.mapping, named)

        context.instanceRegistry.createEagerInstances()
        assertEquals(1, made)
        /**
         * Both resolves return the same object and made stays at 1, so a lookup reuses the eager
         * build instead of running its lambda again.
         */
        assertSame(root.resolve<Greeter>(Greeter::class), root.resolve<Greeter>(Greeter::class))
        assertEquals(1, made)
        /**
         * The extras lambda supplies the args that the named definition reads. Each resolve yields
         * a new Greeter.
         */
        val first = root.resolve<Greeter>(Greeter::class, StringValue("named")) { CreationExtras(mutableListOf("Pip")) }
        assertEquals("Pip", first.name)
        assertNotSame(first, root.resolve<Greeter>(Greeter::class, StringValue("named")) { CreationExtras(mutableListOf("Pip")) })

        /**
         * After the cache is cleared, the unnamed Greeter mapping is gone and resolving it throws
         * NoBeanDefFoundException.
         */
        ClearCacheTask(context).invoke()
        assertThrows(NoBeanDefFoundException::class.java) { root.resolve<Greeter>(Greeter::class) }
    }

    @Test
    fun rejectsADuplicateUnlessOverridingAndWrapsCreationFailures() {
        val cache = DiContext().instanceRegistry
        val first = Definition(Greeter::class) { Greeter("first") }
        cache.saveMapping(false, first.mapping, first)
        // Saving the same mapping again with false as the first argument throws. Passing true, as
        // the failing definition below does, allows the replacement.
        assertThrows(DefinitionOverrideException::class.java) { cache.saveMapping(false, first.mapping, first) }
        val failing = Definition<Greeter>(Greeter::class) { throw IllegalStateException("broken") }
        cache.saveMapping(true, failing.mapping, failing)
        // The factory's exception reaches the caller wrapped, with the original exception kept as
        // its cause.
        val thrown = assertThrows(WrappedException::class.java) { cache.context.scopes.rootScope.resolve<Greeter>(Greeter::class) }
        assertEquals("broken", thrown.cause!!.message)
    }

    @Test
    fun theViewModelFactoryResolvesItsDefinition() {
        val context = DiContext()
        val definition = Definition(GreeterViewModel::class) { GreeterViewModel("hello " + it.parameters!!.args[0]) }
        context.instanceRegistry.saveMapping(false, definition.mapping, definition)
        // The factory resolves from the scope it is given and takes its parameters from
        // extrasFactory.
        val factory = ScopedViewModelFactory(context.scopes.rootScope, ViewModelParams(GreeterViewModel::class, extrasFactory = { CreationExtras(mutableListOf("Pip")) }))

        assertEquals("hello Pip", factory.create(GreeterViewModel::class.java).greeting)
    }

    @Test
    fun aLoggerPassesMessagesAtOrAboveItsLevel() {
        val messages = mutableListOf<String>()
        val logger = object : Logger(LogLevel.INFO) {
            override fun log(level: LogLevel, msg: String) { messages.add("$level $msg") }
        }
        // DEBUG is below INFO, so only the info message reaches log, prefixed with its level name.
        logger.debug("hidden")
        logger.info("shown")
        assertEquals(listOf("INFO shown"), messages)
    }
}
