package app.local

import android.content.Context

/** The device's local media, reached through the app context. */
class LocalStore(val context: Context)
