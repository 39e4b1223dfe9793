package compat

/**
 * The SharedPreferences key-value store that App falls back to when MMKV can't load: the app's
 * own preference-backed Persistence, FloatWindowController's put/get.
 */
typealias FallbackStore = app.overlay.FloatWindowController
