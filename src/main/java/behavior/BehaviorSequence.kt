package behavior

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import app.pet.FallingBehavior
import java.util.Random

/**
 * One behaviour of a pet, played by PetAnimator: its frames, read from the action folder [name]
 * with the frame count that the pet's action JSON gives for that folder, the flags it takes from
 * the edges, and the behaviour that follows it.
 *
 * The behaviours name several members in more than one form. Each form is declared here and, unless
 * a behaviour overrides it, leads to the next form, down to the one PetAnimator calls.
 */
abstract class BehaviorSequence(val mConfig: PetRecord) {
    val petConfig get() = mConfig
    val petRecord get() = mConfig
    val record get() = mConfig

    val random = Random()

    var mBehaviorIndex = 0
    var frame = 0
    var loops = 0

    /** Loops of the frames before [findNextState]; 0 plays on until the behaviour ends. */
    val maxLoops: Int by lazy { pickDuration() }

    /** Built on first use, once the behaviour's own fields are set. */
    val mBehaviors: List<PetAnimation> by lazy { frames(mConfig.json?.optInt(name) ?: 0) }

    /** Set from the edge flags: the behaviour has reached the edge that ends it. */
    var finished = false
    var flipped by this::finished
    var stand by this::finished
    var enabled by this::finished
    var hasFlags by this::finished

    /** The frame file of the current frame, its number: `<action>/<n>.png`. */
    fun cacheSuffix(): String = mBehaviors[mBehaviorIndex].index.toString()

    /** The folder the frames are read from. */
    open val name: String get() = name()
    open fun name(): String = getBehaviorName()
    open fun getBehaviorName(): String = getAnimationName()
    open fun getAnimationName(): String = ""

    /** The frames for a folder of [count] files. */
    open fun frames(count: Int): List<PetAnimation> = createFrames(count)
    open fun createFrames(count: Int): List<PetAnimation> = createParticles(count)
    open fun createParticles(count: Int): List<PetAnimation> = createAnimations(count)
    open fun createAnimations(count: Int): List<PetAnimation> = createPets(count)
    open fun createPets(count: Int): List<PetAnimation> = emptyList()

    /** Where the pet faces or goes: 1 left, 2 right. */
    open val variant: Int get() = getDirection()
    open fun getDirection(): Int = getVariantIndex()
    open fun getVariantIndex(): Int = directionCode()
    open fun directionCode(): Int = getType()
    open fun getType(): Int = getStepCount()
    open fun getStepCount(): Int = 1

    /** True when the behaviour plays its frames once and then moves on. */
    open fun isLooping(): Boolean = canRepeat()
    open fun canRepeat(): Boolean = isPersistent()
    open fun isPersistent(): Boolean = false

    open fun pickDuration(): Int = getSize()
    open fun getSize(): Int = 0

    /** The edge flags, each tick: at the top, bottom, left and right edge. */
    open fun setFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) = update(top, bottom, left, right)
    open fun update(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) = applyFlags(top, bottom, left, right)
    open fun applyFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) {}

    /** The next behaviour once this one is [finished], has played out, or has no frames. */
    open fun createNextState(): BehaviorSequence = createSuccessor()
    open fun createSuccessor(): BehaviorSequence = next()
    open fun next(): BehaviorSequence = createFirstState()
    open fun createFirstState(): BehaviorSequence = nextBehavior() ?: FallingBehavior(variant, mConfig)

    /** The next behaviour after the last of [maxLoops]; null leaves it to [createNextState]. */
    open fun findNextState(): BehaviorSequence? = createSecondState()
    open fun createSecondState(): BehaviorSequence? = nextBehavior()
    open fun nextBehavior(): BehaviorSequence? = null
}
