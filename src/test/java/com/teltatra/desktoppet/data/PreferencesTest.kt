package com.teltatra.desktoppet.data

import app.prefs.AppPreferences
import compat.FallbackStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppSP
import storage.PrefProperty

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @Test
    fun preferencesSurviveAFreshReadOnTheFallbackStore() {
        // MMKV's native library can't load on the JVM, so App.onCreate fell back
        assertTrue(PrefProperty.store is FallbackStore)
        AppPreferences.houseName = "Oak house"
        AppPreferences.iapShowCount = 2
        AppPreferences.lastEvaTime = 7L
        AppSP.isUploadInstallFb = true

        PrefProperty.store = FallbackStore()
        assertEquals("Oak house", AppPreferences.houseName)
        assertEquals(2, AppPreferences.iapShowCount)
        assertEquals(7L, AppPreferences.lastEvaTime)
        // AppSP.isUploadInstallFb is the one-time install_fb flag, not the first-launch flag
        assertTrue(AppPreferences.isUploadInstallFb && AppPreferences.isFirstLaunch)
    }
}
