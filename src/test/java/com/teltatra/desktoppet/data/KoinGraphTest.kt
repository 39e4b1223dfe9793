/*
 * Resolves the view models and repositories the screens use from the Koin graph that App starts,
 * so a missing or unsatisfiable definition fails here. View models are taken through a real
 * ComponentActivity as their owner; repositories come straight from Koin.
 */
package com.teltatra.desktoppet.data

import androidx.activity.ComponentActivity
import app.repository.DiyPetRepository
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DiyPetViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.PetViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    private val koin = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun koinGivesTheScreensTheirViewModelsAndRepositories() {
        // A plain ComponentActivity is enough, since getViewModel only needs an owner with a
        // ViewModelStore, not any screen of the app.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertNotNull(screen.getViewModel<PetViewModel>())
        assertNotNull(screen.getViewModel<ActivePetViewModel>())
        assertNotNull(screen.getViewModel<DownloadViewModel>())
        assertNotNull(screen.getViewModel<DiyPetViewModel>())
        assertNotNull(screen.getViewModel<MediaViewModel>())
        // the splash and park screens inject these
        assertNotNull(koin.get<app.repository.PetRepository>())
        assertNotNull(koin.get<DiyPetRepository>())
    }
}
