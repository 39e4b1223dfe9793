package wallclimb

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence
import pet.climb.ClimbRightWallBehavior

/**
 * A rest on the right wall: the first climb frame held still for about a second; then the pet
 * climbs on.
 */
class RestOnRightWallBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override val variant get() = 2

    override fun name(): String = "climb_wall"

    override fun createFrames(count: Int): List<PetAnimation> = listOf(PetAnimation("climb_wall", 0, 0, 0, 60))

    override fun isLooping(): Boolean = true

    override fun createNextState(): BehaviorSequence = ClimbRightWallBehavior(petConfig)
}
