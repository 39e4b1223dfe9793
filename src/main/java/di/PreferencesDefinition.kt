/*
 * Creates the single PreferencesStore from the registered Android Context.
 */
package di

import android.content.Context
import app.preferences.PreferencesStore
import org.koin.core.definition.Definition

val PreferencesDefinition: Definition<PreferencesStore> = {
        PreferencesStore(get<Context>())
}
