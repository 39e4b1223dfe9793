/*
 * Builds a view model through SavedStateScopedViewModelFactory from a DI root scope and checks the
 * parameters its definition receives. The definition is registered in the instance registry before
 * the factory is used. ViewModelProvider on a created activity then asks the factory for the
 * model. ViewModelParams given only the class make the factory's constructor throw
 * IllegalStateException.
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.task.DiContext
import definition.Definition
import di.parameter.CreationExtras
import di.viewmodel.ViewModelParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateScopedViewModelFactoryTest {
    class NoteViewModel(val handle: SavedStateHandle, val title: String) : ViewModel()

    @Test
    fun theSavedStateHandleComesFirstAmongTheParameters() {
        /**
         * create() takes the activity through onCreate before its saved state is used.
         */
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val context = DiContext()
        /**
         * args[0] must be the SavedStateHandle and args[1] the "groceries" from the extras
         * factory; any other order fails a cast.
         */
        val definition = Definition(NoteViewModel::class) { NoteViewModel(it.parameters!!.args[0] as SavedStateHandle, it.parameters!!.args[1] as String) }
        context.instanceRegistry.saveMapping(false, definition.mapping, definition)
        val params = ViewModelParams(NoteViewModel::class, extrasFactory = { CreationExtras(mutableListOf("groceries")) }, stateRegistryOwner = activity)

        val viewModel = ViewModelProvider(activity, SavedStateScopedViewModelFactory(context.scopes.rootScope, params)).get(NoteViewModel::class.java)

        assertEquals("groceries", viewModel.title)
        viewModel.handle.set("key", 1)
        /**
         * assertSame holds because Kotlin boxes 1 through Integer.valueOf, which returns a cached
         * instance for small values.
         */
        assertSame(1, viewModel.handle.get<Int>("key"))
        assertThrows(IllegalStateException::class.java) { SavedStateScopedViewModelFactory(context.scopes.rootScope, ViewModelParams(NoteViewModel::class)) }
    }
}
