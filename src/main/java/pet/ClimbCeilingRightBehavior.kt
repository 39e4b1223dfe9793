package pet

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

class ClimbCeilingRightBehavior(petConfig: PetRecord) : ClimbCeilingBehavior(petConfig) {
    override fun applyFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) {
        // Only the right flag matters here. The other flags are ignored.
        stand = right
    }

    override fun createFrames(duration: Int): List<PetAnimation> {
        val result = ArrayList<PetAnimation>()
        for (i in 0 until duration) {
            // Same as the leftward climb except for 1 in place of -1.
            result.add(PetAnimation("climb_ceiling", 1, 0, i, 7))
        }
        return result
    }

    override fun nextBehavior(): BehaviorSequence {
        // Hands back to the leftward climb, closing the alternation.
        return ClimbCeilingLeftBehavior(petConfig)
    }

    override fun getStepCount(): Int {
        return 2
    }
}
