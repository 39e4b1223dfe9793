/*
 * Creates the single LocalStore from the registered Android Context.
 */
package di

import android.content.Context
import app.local.LocalStore
import org.koin.core.definition.Definition

val LocalStoreDefinition: Definition<LocalStore> = {
        LocalStore(get<Context>())
}
