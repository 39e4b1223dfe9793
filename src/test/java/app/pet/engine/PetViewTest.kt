/*
 * Drives a PetView's animator by hand through falling, landing, dragging, flinging, wall and
 * ceiling climbing and a centred special animation, and checks states, positions and frame sizes.
 * Before each test a pet's frames are written to disk and its rows to the database, and the
 * database is reset after each test. Touches go through dispatchTouchEvent with the Robolectric
 * clock advanced between events, so the view sees real elapsed times. The animator picks up the
 * effect on its next tick.
 */
package app.pet.engine

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import app.pet.DraggingPetState
import app.pet.bounce.BounceAnimation
import app.pet.FallingBehavior
import app.trip.TripBehavior
import app.util.StorageUtils
import center.CenteredSpecialBehavior
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.entity.PetMaxSize
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.data.resetDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import pet.ClimbCeilingLeftBehavior
import pet.climb.ClimbRightWallBehavior
import java.io.File
import java.time.Duration

/**
 * Pet 7, its 32x64 frames on disk (max size 64), at size 0.5: 128 px frames. The overlay's screen
 * is Robolectric's 320x470. A SurfaceView gets no surface here, so the tests tick the animator.
 */
@RunWith(RobolectricTestRunner::class)
class PetViewTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Frame counts per action: each count becomes that many PNGs, and the same map, written as
     * JSON such as {"falling":2,...}, is stored as the pet's action field.
     */
    private val counts = mapOf(
        "falling" to 2, "bounce" to 7, "dragging" to 5, "trip" to 2, "climb_wall" to 2,
        "climb_ceiling" to 2, "sit" to 2, "walk" to 2, "special" to 3, "special2" to 3, "sleep" to 1,
    )

    @Before
    fun petOnDisk() {
        for ((action, count) in counts) for (n in 1..count) {
            val file = File(StorageUtils.baseDir(), "7/$action/$n.png").apply { parentFile!!.mkdirs() }
            // Every frame is a blank 32x64 bitmap, because only its size matters for the frame
            // sizes checked below.
            file.outputStream().use { Bitmap.createBitmap(32, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val db = AppDatabase.getInstance(context)
        val json = counts.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }
        db.petDao().insert(Pet(7, "cat", null, "", "7.zip", false, false, "", "", 0, action = json, type = null))
        db.petMaxSizeDao().insert(PetMaxSize(7, 64))
    }

    @After
    fun closeDatabase() = resetDatabase()

    /** An overlay pet, as PetService makes one: it falls in from the top. */
    private fun overlayPet() = PetView(context, ActivePet(0, 7, 0.5, 0.0, type = null), PetRecord("7", 666, 0, 0, false),
        object : PetView.PetViewListener {
            override fun onPetMoved(callFromPetID: Int, relativeX: Int, relativeY: Int) {}
            override fun onPetTapped() {}
        })

    /**
     * Ticks until the condition turns false, failing after 1000 ticks so that a state which never
     * ends cannot hang the test.
     */
    private fun PetAnimator.tickWhile(condition: PetAnimator.() -> Boolean) {
        var ticks = 0
        while (condition()) {
            tick()
            assertTrue("still going after 1000 ticks", ++ticks < 1000)
        }
    }

    /**
     * Every event keeps the gesture's down time, while its event time is the clock after advancing
     * by afterMillis.
     */
    private fun PetView.touch(down: Long, action: Int, x: Float, y: Float, afterMillis: Long = 0) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMillis))
        dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
    }

    @Test
    fun petFallsLandsAndIdles() {
        val pet = overlayPet().animator
        assertTrue(pet.state is FallingBehavior)
        val frame = pet.getBitmap()!!
        assertEquals(64, frame.width)
        assertEquals(128, frame.height)

        pet.tickWhile { state is FallingBehavior }
        // Landing puts the pet's top at the screen height minus the frame height: 470 - 128 = 342.
        assertEquals(470 - 128, pet.posY)
        pet.tickWhile { state is BounceAnimation }
        val idle = pet.state
        assertTrue(idle is app.pet.action.SitBehavior || idle is app.pet.action.WalkBehavior)
        assertEquals(470 - 128, pet.posY)
    }

    @Test
    fun draggedAndReleasedPetFalls() {
        val view = overlayPet()
        val pet = view.animator
        pet.tickWhile { state is FallingBehavior }
        val down = SystemClock.uptimeMillis()
        view.touch(down, MotionEvent.ACTION_DOWN, 100f, 300f)
        // Five moves of 40 px upward, 50 ms apart, take the finger 200 px above where it went
        // down.
        for (i in 1..5) view.touch(down, MotionEvent.ACTION_MOVE, 100f, 300f - 40 * i, afterMillis = 50)
        pet.tick()
        assertTrue(pet.state is DraggingPetState)
        // The pet followed the finger by the same 200 px: 342 - 200 = 142.
        assertEquals(470 - 128 - 200, pet.posY)
        assertEquals(128, pet.getBitmap()!!.height)

        // After a 500 ms pause the finger lifts, and the next tick drops the pet into falling,
        // below its dragged height.
        view.touch(down, MotionEvent.ACTION_MOVE, 100f, 100f, afterMillis = 500)
        view.touch(down, MotionEvent.ACTION_UP, 100f, 100f)
        pet.tick()
        assertTrue(pet.state is FallingBehavior)
        assertTrue(pet.posY > 470 - 128 - 200)
    }

    @Test
    fun petFlungAtTheLeftWallClimbsIt() {
        val view = overlayPet()
        val pet = view.animator
        pet.tickWhile { state is FallingBehavior }
        val down = SystemClock.uptimeMillis()
        view.touch(down, MotionEvent.ACTION_DOWN, 300f, 400f)
        // Four moves of 60 px left, 10 ms apart, go from x 300 to 60, giving a fast leftward
        // release that starts a fling.
        for (i in 1..4) view.touch(down, MotionEvent.ACTION_MOVE, 300f - 60 * i, 400f - 2 * i, afterMillis = 10)
        view.touch(down, MotionEvent.ACTION_UP, 60f, 392f)
        assertTrue(pet.flinging)
        // The fling moves on as the window asks for the pet's x
        pet.tickWhile { ShadowSystemClock.advanceBy(Duration.ofMillis(16)); view.x; flinging || state is TripBehavior }

        assertEquals(-32, pet.posX)
        val y = pet.posY
        // Ticks until y changes. A smaller y then shows that the pet is moving up the wall.
        pet.tickWhile { posY == y }
        assertTrue(pet.posY < y)
        assertEquals("climb_wall", pet.state!!.name)
    }

    @Test
    fun specialAnimationPlaysItsFramesCentred() {
        // The unlock preview: special 1 in an 800x1000 container
        val pet = PetView(context, ActivePet(0, 7, 0.5, 0.0, type = null), PetRecord("7", 1, 0, 0, false), PlaygroundBounds(1000, 800)).animator
        assertTrue(pet.state is CenteredSpecialBehavior)
        // Centred in 800x1000: x = (800 - 128) / 2 = 336 and y = (1000 - 128) / 2 = 436.
        assertEquals((800 - 128) / 2 to (1000 - 128) / 2, pet.posX to pet.posY)

        // Records the frame suffix after each of 40 ticks. Only frames 1 to 3 appear.
        val frames = (1..40).map { pet.tick(); pet.state!!.cacheSuffix() }
        assertEquals(listOf("1", "2", "3"), frames.distinct())
        // each frame holds nine ticks, the first one too when it comes round again
        assertEquals(17, frames.count { it == "1" })
        // The centred behaviour holds the special action as its first behaviour.
        assertEquals("special", pet.state!!.mBehaviors[0].action)
        // After 40 ticks the pet is still at the centre computed above.
        assertEquals(336 to 436, pet.posX to pet.posY)
    }

    @Test
    fun atTheTopOfTheRightWallThePetClimbsTheCeilingLeftwards() {
        val pet = overlayPet().animator
        // Sets the wall-climbing state directly instead of reaching it through a fling.
        pet.state = ClimbRightWallBehavior(pet.config!!)
        pet.tick()
        // Far-out coordinates move the pet to the top of the right wall, so the next tick turns
        // the climb onto the ceiling.
        pet.clampX(1000)
        pet.clampY(-100)
        pet.tick()
        assertTrue(pet.state is ClimbCeilingLeftBehavior)
        val x = pet.posX
        pet.tick()
        // Moving leftwards along the ceiling lowers x from one tick to the next.
        assertTrue(pet.posX < x)
    }
}
