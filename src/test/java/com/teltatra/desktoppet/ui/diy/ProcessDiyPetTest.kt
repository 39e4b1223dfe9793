package com.teltatra.desktoppet.ui.diy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.dao.ActivePetDao
import app.dao.PetDao
import app.util.StorageUtils
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.startAppKoin
import com.teltatra.desktoppet.data.stopAppKoin
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProcessDiyPetTest {
    private val koin = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    /**
     * A white 40 px frame of template pet 9999 with the green face marker straight above its
     * centre (x 16..24, y 10..18), so the face goes on unturned.
     */
    private fun templateFrame(action: String) = File(StorageUtils.baseDir(), "9999/$action/1.png").apply {
        parentFile!!.mkdirs()
        val frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        frame.eraseColor(Color.WHITE)
        for (x in 16..24) for (y in 10..18) frame.setPixel(x, y, Color.rgb(86, 178, 57))
        outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun processingPaintsTheFaceOnEveryMarkedFrameSavesPet8888AndShowsItAgain() {
        templateFrame("sit")
        templateFrame("walk")
        val pets = koin.get<PetDao>()
        pets.insert(Pet(9999, "diy", "", "make your own", "zips/9999.zip", false, false, "i", "t", 1, action = null, type = "diy"))
        // an earlier DIY pet floats on screen
        koin.get<ActivePetDao>().insert(ActivePet(0, 8888, type = "diy"))
        // the marker box is 8 px, so the face is drawn 18 px square: this one as it is
        ProcessCropActivity.cropBitmap = Bitmap.createBitmap(18, 18, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        val screen = Robolectric.buildActivity(ProcessCropActivity::class.java).setup().get()
        val sent = mutableListOf<Pair<String?, Int>>()
        waitFor {
            generateSequence { shadowOf(app).nextStartedService }.forEach { sent += it.action to it.getIntExtra("pet_id", 0) }
            screen.vb.seekBar.progress == 100 && sent.size == 2 && shadowOf(app).peekNextStartedActivity() != null
        }

        assertEquals("local_sit", pets.getById(8888)!!.thumbUrl)
        for (action in listOf("sit", "walk")) {
            val made = BitmapFactory.decodeFile(File(StorageUtils.baseDir(), "8888/$action/1.png").path)
            // the face is centred on the marker; the rest of the frame stays as it was
            assertEquals(Color.RED, made.getPixel(20, 14))
            assertEquals(Color.RED, made.getPixel(11, 5))
            assertEquals(Color.WHITE, made.getPixel(2, 30))
        }
        // the floating DIY pet went away while it was remade, and came back
        assertEquals(listOf("com.teltatra.desktoppet.remove" to 8888, "com.teltatra.desktoppet.add" to 8888), sent)
        assertEquals(8888, koin.get<ActivePetDao>().getById(8888)!!.petID)
        // then its page opens in place of this screen
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BuddyDetailActivity::class.java.name, next.component!!.className)
        assertEquals(8888, next.getParcelableExtra<Pet>("params_pet_entity")!!.id)
    }
}
