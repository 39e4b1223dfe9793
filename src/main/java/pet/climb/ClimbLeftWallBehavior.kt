/*
 * Left-wall climb of type 1. Its first state is a rightward ceiling climb. Its second state is
 * drawn at random: resting on the left wall, or falling with type 1.
 */
package pet.climb

import app.pet.engine.PetRecord
import pet.ClimbCeilingRightBehavior
import behavior.BehaviorSequence
import app.pet.FallingBehavior
import wallclimb.RestOnLeftWallBehavior

class ClimbLeftWallBehavior(petConfig: PetRecord) : ClimbWallBehavior(petConfig) {

    override fun getType(): Int = 1

    override fun createFirstState(): BehaviorSequence {
        return ClimbCeilingRightBehavior(petConfig)
    }

    override fun createSecondState(): BehaviorSequence {
        // nextInt(100) yields 0..99, so 0..69 (70 of 100 values) pick the climb.
        return if (random.nextInt(100) < 70) {
            RestOnLeftWallBehavior(petConfig) // 70%
        } else {
            FallingBehavior(1, petConfig) // 30%
        }
    }
}
