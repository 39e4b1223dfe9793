/*
 * Checks that ListUpdateTask loads FactoryRegistry modules into a TaskHolder's container. A later
 * module replaces an earlier Pet while override is allowed, and loading throws once allowOverride
 * is false. A single registry also rejects the same mapping twice.
 */
package app.ui.task

import definition.Definition
import definition.EagerInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.error.DefinitionOverrideException
import registry.FactoryRegistry

class ListUpdateTaskTest {
    class Pet(val name: String)

    private fun module(name: String, eager: Boolean = false) = FactoryRegistry().apply {
        val definition = if (eager) EagerInstance(Pet::class) { Pet(name) } else Definition(Pet::class) { Pet(name) }
        register(definition.mapping, definition, false)
        /**
         * An eager definition also goes into the interceptors list, and the test then builds it
         * with createEagerInstances before resolving it.
         */
        if (definition is EagerInstance) interceptors.add(definition)
    }

    @Test
    fun loadsItsModulesIntoTheHoldersContainerOverridingOnlyWhenEnabled() {
        val holder = TaskHolder()
        ListUpdateTask(holder, listOf(module("Pip", eager = true))).invoke()
        holder.context.instanceRegistry.createEagerInstances()
        assertEquals("Pip", holder.context.scopes.rootScope.resolve<Pet>(Pet::class).name)

        // A second module for the same type replaces the first, because override is still allowed
        // at this point.
        ListUpdateTask(holder, listOf(module("Bo"))).invoke()
        assertEquals("Bo", holder.context.scopes.rootScope.resolve<Pet>(Pet::class).name)

        holder.allowOverride = false
        // With override switched off, the same replacement throws DefinitionOverrideException.
        assertThrows(DefinitionOverrideException::class.java) { ListUpdateTask(holder, listOf(module("Tam"))).invoke() }
        val twice = FactoryRegistry()
        val definition = Definition(Pet::class) { Pet("x") }
        twice.register(definition.mapping, definition, false)
        assertThrows(DefinitionOverrideException::class.java) { twice.register(definition.mapping, definition, false) }
    }
}
