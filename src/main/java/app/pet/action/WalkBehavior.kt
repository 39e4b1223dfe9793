package app.pet.action

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence
import pet.climb.ClimbLeftWallBehavior
import pet.climb.ClimbRightWallBehavior

/**
 * Walks left (variant 1) or right (variant 2) for two to four loops of its frames, then sits.
 * Reaching the side edge it walks to, it climbs that wall.
 */
class WalkBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override val variant = if (random.nextBoolean()) 1 else 2

    override fun name(): String = "walk"

    override fun pickDuration(): Int = random.nextInt(3) + 2

    override fun createFrames(count: Int): List<PetAnimation> =
        List(count) { PetAnimation("walk", if (variant == 1) -1 else 1, 0, it, 8) }

    override fun setFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) {
        finished = if (variant == 1) left else right
    }

    override fun createNextState(): BehaviorSequence =
        if (variant == 1) ClimbLeftWallBehavior(petConfig) else ClimbRightWallBehavior(petConfig)

    override fun nextBehavior(): BehaviorSequence = SitBehavior(petConfig)
}
