package app.pet.engine

import android.graphics.Bitmap
import app.pet.DraggingPetState
import app.pet.bounce.BounceAnimation
import app.pet2.FallingBehavior
import app.trip.TripPlanner
import app.util.StorageUtils
import behavior.BehaviorSequence
import center.CenterAnimationB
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
import pet.ClimbCeilingShortBehavior
import pet.climb.ClimbWallPetA
import pet.climb.ClimbWallPetB
import java.io.File

/** Pet 7, its 32x64 frames on disk (max size 64), on an 800x1000 screen at scale 0.5: 128 px frames. */
@RunWith(RobolectricTestRunner::class)
class PetAnimatorTest {
    private val counts = mapOf(
        "falling" to 2, "bounce" to 7, "dragging" to 5, "trip" to 2, "climb_wall" to 2,
        "climb_ceiling" to 2, "sit" to 2, "walk" to 2, "special" to 3, "special2" to 3, "sleep" to 1,
    )
    private lateinit var record: PetRecord

    @Before
    fun petOnDisk() {
        for ((action, count) in counts) for (n in 1..count) {
            val file = File(StorageUtils.baseDir(), "7/$action/$n.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(32, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val json = counts.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }
        db.petDao().insert(Pet(7, "cat", null, "", "7.zip", false, false, "", "", 0, action = json, type = null))
        db.petMaxSizeDao().insert(PetMaxSize(7, 64))
        record = PetRecord("7", 666, 0, 0, false)
    }

    @After
    fun closeDatabase() = resetDatabase()

    /** Set up as PetView does for an overlay pet (layout type 1: a quarter-frame margin). */
    private fun pet(state: BehaviorSequence, x: Int, y: Int) = PetAnimator(1).apply {
        scale = 0.5
        speed = 1.0
        config = record
        screenBounds = PlaygroundBounds(1000, 800)
        bounds = PlaygroundBounds(-32, 1000, -32, 832)
        this.state = state
        clampX(x)
        clampY(y)
    }

    private fun PetAnimator.tickWhile(max: Int = 1000, condition: PetAnimator.() -> Boolean) {
        var ticks = 0
        while (condition()) {
            tick()
            assertTrue("still going after $max ticks", ++ticks < max)
        }
    }

    @Test
    fun petFallsLandsAndIdles() {
        val pet = pet(FallingBehavior(record), 300, 0)
        val frame = pet.getBitmap()!!
        assertEquals(64, frame.width)
        assertEquals(128, frame.height)

        pet.tickWhile { state is FallingBehavior }
        assertEquals(1000 - 128, pet.posY)
        assertTrue(pet.state is BounceAnimation)

        pet.tickWhile { state is BounceAnimation }
        val idle = pet.state
        assertTrue(idle is app.pet.action.BounceAnimationA || idle is app.pet.action.BounceAnimationB)
        assertEquals(1000 - 128, pet.posY)
    }

    @Test
    fun draggedAndReleasedPetFalls() {
        val pet = pet(app.pet.action.BounceAnimationA(record), 300, 872)
        // What PetView's onScroll does
        pet.clampX(200)
        pet.clampY(400)
        pet.followCursor = true
        pet.tick()
        assertTrue(pet.state is DraggingPetState)
        assertEquals(400, pet.posY)
        assertEquals(128, pet.getBitmap()!!.height)

        pet.followCursor = false
        pet.tick()
        assertTrue(pet.state is FallingBehavior)
        assertTrue(pet.posY > 400)
    }

    @Test
    fun petFlungAtTheLeftWallClimbsIt() {
        val pet = pet(app.pet.action.BounceAnimationA(record), 300, 500)
        // What PetView's onFling does, then the fling carries the pet to the wall
        pet.variant = -3000
        pet.sleeping = true
        pet.tick()
        assertTrue(pet.state is TripPlanner)
        pet.clampX(-200)
        pet.tick()
        pet.sleeping = false
        pet.tick()
        assertTrue(pet.state is ClimbWallPetA)

        repeat(3) { pet.tick() }
        assertTrue(pet.state is ClimbWallPetA)
        assertEquals(-32, pet.posX)
        assertTrue(pet.posY < 500)
    }

    @Test
    fun specialAnimationPlaysItsFramesInPlace() {
        val pet = pet(CenterAnimationB(record), 336, 436)
        val frames = (1..40).map { pet.tick(); pet.state!!.cacheSuffix() }.distinct()
        assertEquals(listOf("1", "2", "3"), frames)
        assertEquals("special", pet.state!!.mBehaviors[0].action)
        assertEquals(336 to 436, pet.posX to pet.posY)
    }

    @Test
    fun atTheTopOfTheRightWallThePetClimbsTheCeilingLeftwards() {
        val pet = pet(ClimbWallPetB(record), 900, -100)
        pet.tick()
        assertTrue(pet.state is ClimbCeilingShortBehavior)
        val x = pet.posX
        pet.tick()
        assertTrue(pet.posX < x)
    }
}
