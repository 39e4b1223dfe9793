package app.start

import app.pet.action.SitBehavior
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

/**
 * Shows one of the pet's special animations once: special (variant 1) or special2 (variant 2),
 * only while that animation is unlocked. Locked, it has no frames, and PetAnimator then plays the
 * primary or secondary bounce in its place.
 */
class StartBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override val variant = if (random.nextBoolean()) 1 else 2

    override fun name(): String = if (variant == 1) "special" else "special2"

    // specialLock and special2Lock hold the two special locks, 1 for locked.
    private val locked get() = (if (variant == 1) petConfig.specialLock else petConfig.special2Lock) == 1

    override fun createFrames(count: Int): List<PetAnimation> =
        if (locked) emptyList() else List(count) { PetAnimation(name, 0, 0, it, 8) }

    override fun isLooping(): Boolean = true

    override fun createNextState(): BehaviorSequence = SitBehavior(petConfig)
}
