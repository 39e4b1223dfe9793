package pet.climb

import app.pet.engine.PetRecord
import pet.ClimbCeilingLeftBehavior
import behavior.BehaviorSequence
import app.pet.FallingBehavior
import wallclimb.RestOnRightWallBehavior

class ClimbRightWallBehavior(petConfig: PetRecord) : ClimbWallBehavior(petConfig) {

    override fun getType(): Int = 2

    override fun createFirstState(): BehaviorSequence {
        // At the top of the right wall the pet climbs the ceiling leftwards, as ClimbLeftWallBehavior rightwards.
        return ClimbCeilingLeftBehavior(petConfig)
    }

    override fun createSecondState(): BehaviorSequence {
        // Same 70 of 100 split as ClimbLeftWallBehavior, with the other climb and falling type 2.
        return if (random.nextInt(100) < 70) {
            RestOnRightWallBehavior(petConfig) // 70%
        } else {
            FallingBehavior(2, petConfig) // 30%
        }
    }
}
