package bounce

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

/**
 * The pet of an in-app slot: walks along the bottom, left (variant 1) or right (variant 2), and
 * turns round at the side edges.
 */
class WalkBackAndForthBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    constructor(variant: Int, petConfig: PetRecord) : this(petConfig) {
        this.variant = variant
    }

    override var variant = if (random.nextBoolean()) 1 else 2

    override fun name(): String = "walk"

    override fun createFrames(count: Int): List<PetAnimation> =
        List(count) { PetAnimation("walk", if (variant == 1) -1 else 1, 0, it, 8) }

    override fun setFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) {
        finished = if (variant == 1) left else right
    }

    override fun createNextState(): BehaviorSequence = WalkBackAndForthBehavior(3 - variant, petConfig)
}
