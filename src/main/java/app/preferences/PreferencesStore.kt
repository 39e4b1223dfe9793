package app.preferences

import android.content.Context

/** The app context that the preferences live in. */
class PreferencesStore(context: Context)
