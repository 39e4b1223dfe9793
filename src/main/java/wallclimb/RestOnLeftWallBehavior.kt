package wallclimb

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence
import pet.climb.ClimbLeftWallBehavior

/**
 * A rest on the left wall: the first climb frame held still for about a second; then the pet climbs
 * on.
 */
class RestOnLeftWallBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override val variant get() = 1

    override fun name(): String = "climb_wall"

    override fun createFrames(count: Int): List<PetAnimation> = listOf(PetAnimation("climb_wall", 0, 0, 0, 60))

    override fun isLooping(): Boolean = true

    override fun createNextState(): BehaviorSequence = ClimbLeftWallBehavior(petConfig)
}
