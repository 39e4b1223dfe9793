package pet

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

class ClimbCeilingLongBehavior(petConfig: PetRecord) : AbstractClimbBehavior(petConfig) {
    override fun applyFlags(climb: Boolean, jump: Boolean, sleep: Boolean, fall: Boolean) {
        // Only the fall flag matters here. The other flags are ignored.
        stand = fall
    }

    override fun createFrames(duration: Int): List<PetAnimation> {
        val result = ArrayList<PetAnimation>()
        for (i in 0 until duration) {
            // Same as the short climb except for 1 in place of -1.
            result.add(PetAnimation("climb_ceiling", 1, 0, i, 7))
        }
        return result
    }

    override fun nextBehavior(): BehaviorSequence {
        // Hands back to the short climb, closing the alternation.
        return ClimbCeilingShortBehavior(petConfig)
    }

    override fun getStepCount(): Int {
        return 2
    }
}
