/*
 * Runs PetService under Robolectric with three active pets, one of them hidden, and reads the
 * windows it adds through the shadow window manager. command() sends an action with a pet_id
 * extra, and windows() filters the added views by type. Start must put each visible pet on screen
 * with its bubble, a status window and a foreground notification. A pet window must follow its
 * animator, and remove and destroy must take windows away. Other tests cover a window manager that
 * refuses every addView, and a notification button reaching TransferActivity, which sends the
 * sleep action back.
 */
package com.teltatra.desktoppet.service

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.pet.engine.PetView
import app.widget.PetStatusView
import app.widget.SpeechBubbleView
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.data.resetDatabase
import com.teltatra.desktoppet.ui.transfer.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.lang.reflect.Proxy

/** Pets 1 and 2 are active, pet 3 is active but hidden by the user. */
@RunWith(RobolectricTestRunner::class)
class PetServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ServiceController<PetService>
    private val service get() = controller.get()

    @Before
    fun threeActivePetsOneHidden() {
        val db = AppDatabase.getInstance(app)
        for (id in 1..3) {
            // The pet rows differ only in id, name and zip; only pet 3's ActivePet row is hidden.
            db.petDao().insert(Pet(id, "pet$id", null, "", "$id.zip", false, false, "", "", 0, action = "{}", type = null))
            db.activePetDao().insert(ActivePet(0, id, 0.5, isHide = id == 3, type = null))
        }
        // Only create() runs here; each test sends its own start through command().
        controller = Robolectric.buildService(PetService::class.java).create()
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun command(action: String, petId: Int = 0) =
        controller.withIntent(Intent(app, PetService::class.java).setAction(action).putExtra("pet_id", petId)).startCommand(0, 1)

    private inline fun <reified T : View> windows() =
        Shadow.extract<ShadowWindowManagerImpl>(service.windowManager).views.filterIsInstance<T>()

    @Test
    fun startShowsEachActivePetInItsWindowsRemoveTakesOneAwayAndDestroyTheRest() {
        command("com.teltatra.desktoppet.start")

        assertEquals(R.layout.app_widget_dot, shadowOf(service).lastForegroundNotification.contentView.layoutId)
        // Pet 3 is hidden, so only pets 1 and 2 get a PetView; sorted() because the order in which
        // they were added is not asserted.
        assertEquals(listOf(1, 2), windows<PetView>().map { it.petID }.sorted())
        assertEquals(2, windows<SpeechBubbleView>().size)
        // One status window in all, against one bubble per visible pet.
        assertEquals(1, windows<PetStatusView>().size)

        // Each window follows its pet
        val pet = service.petViews.getValue(2)
        // Five ticks move pet 2; 20 ms of looper time then lets the service copy the animator's
        // position into the window's layout params.
        repeat(5) { pet.animator.tick() }
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        val layoutParams = pet.layoutParams as WindowManager.LayoutParams
        assertEquals(pet.animator.posX to pet.animator.posY, layoutParams.x to layoutParams.y)

        // Removing pet 1 must take away both its window and its bubble.
        command("com.teltatra.desktoppet.remove", petId = 1)
        assertEquals(listOf(2), windows<PetView>().map { it.petID })
        assertEquals(1, windows<SpeechBubbleView>().size)

        controller.destroy()
        // Destroy must leave no window of any type behind.
        assertEquals(emptyList<View>(), windows<View>())
    }

    @Test
    fun withoutTheOverlayPermissionTheSettingsOpenAndRefreshAndDestroyGoOn() {
        // A window manager that refuses every window, as without the overlay permission
        val real = service.windowManager!!
        // The proxy throws BadTokenException only from addView and forwards every other call to
        // the real window manager.
        service.windowManager = Proxy.newProxyInstance(real.javaClass.classLoader, arrayOf(WindowManager::class.java)) { _, method, args ->
            if (method.name == "addView") throw WindowManager.BadTokenException() else method.invoke(real, *args.orEmpty())
        } as WindowManager
        command("com.teltatra.desktoppet.start")
        // The refused addView must open the overlay permission settings; the refresh and destroy
        // after it must not throw.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        command("com.teltatra.desktoppet.refresh")
        controller.destroy()
    }

    @Test
    fun aNotificationButtonReachesTransferActivitysAction() {
        command("com.teltatra.desktoppet.start")
        val notification = shadowOf(service).lastForegroundNotification
        // Inflates the notification's RemoteViews into a throwaway parent so the llEat button can
        // be clicked.
        notification.contentView.apply(app, FrameLayout(app))!!.findViewById<View>(R.id.llEat)!!.performClick()

        val transfer = shadowOf(app).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, transfer.component!!.className)
        Robolectric.buildActivity(TransferActivity::class.java, transfer).setup()

        // "Rest": the pets go to sleep
        val sent = shadowOf(app).nextStartedService
        assertEquals("com.teltatra.desktoppet.sleep", sent.action)
        // The sleep intent that TransferActivity sent is handed to the service by hand, with start
        // id 2.
        controller.withIntent(sent).startCommand(0, 2)
        assertTrue(PetService.sleeping)
        assertEquals(2, windows<PetView>().size)
        // Both visible pets keep their windows while sleeping, and each animator's config now has
        // petType 5.
        assertTrue(windows<PetView>().all { it.animator.config!!.petType == 5 })
    }
}
