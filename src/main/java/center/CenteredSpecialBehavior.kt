package center

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

/**
 * Plays the pet's first special animation on the spot, over and over, the way its frames are drawn
 * (a preview).
 */
open class CenteredSpecialBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    // active is the pet's isLeft: the frames face left, and variant 1 shows them unmirrored.
    override val variant get() = if (petConfig.isLeft) 1 else 2

    override fun name(): String = "special"

    override fun createFrames(count: Int): List<PetAnimation> = List(count) { PetAnimation(name, 0, 0, it, 8) }

    override fun createNextState(): BehaviorSequence = this
}
