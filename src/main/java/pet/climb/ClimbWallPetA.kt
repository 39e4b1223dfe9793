package pet.climb

import app.pet.engine.PetRecord
import pet.ClimbCeilingLongBehavior
import behavior.BehaviorSequence
import app.pet.FallingBehavior
import wallclimb.ClimbWallBehaviorB

class ClimbWallPetA(petConfig: PetRecord) : BasePet(petConfig) {

    override fun getType(): Int = 1

    override fun createFirstState(): BehaviorSequence {
        return ClimbCeilingLongBehavior(petConfig)
    }

    override fun createSecondState(): BehaviorSequence {
        // nextInt(100) yields 0..99, so 0..69 (70 of 100 values) pick the climb.
        return if (random.nextInt(100) < 70) {
            ClimbWallBehaviorB(petConfig) // 70%
        } else {
            FallingBehavior(1, petConfig) // 30%
        }
    }
}
