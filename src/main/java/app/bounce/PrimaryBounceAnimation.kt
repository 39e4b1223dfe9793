package app.bounce

import app.pet.action.SitBehavior
import app.pet.action.WalkBehavior
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

/**
 * A hop on the spot, facing left, played once; then the pet sits or walks, as after landing.
 */
open class PrimaryBounceAnimation(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override val variant get() = 1

    override fun name(): String = "bounce"

    override fun createFrames(count: Int): List<PetAnimation> = List(7) { PetAnimation("bounce", 0, 0, it, 8) }

    override fun isLooping(): Boolean = true

    override fun createNextState(): BehaviorSequence =
        if (random.nextBoolean()) SitBehavior(petConfig) else WalkBehavior(petConfig)
}
