package pet

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

class ClimbCeilingLeftBehavior(petConfig: PetRecord) : ClimbCeilingBehavior(petConfig) {
    override fun applyFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) {
        // Only the left flag matters here. The other flags are ignored.
        stand = left
    }

    override fun createFrames(duration: Int): List<PetAnimation> {
        val result = ArrayList<PetAnimation>()
        // One frame per duration unit. A duration of zero yields no frames.
        for (i in 0 until duration) {
            result.add(PetAnimation("climb_ceiling", -1, 0, i, 7))
        }
        return result
    }

    override fun nextBehavior(): BehaviorSequence {
        // Leftward and rightward climbs alternate with each other.
        return ClimbCeilingRightBehavior(petConfig)
    }

    override fun getStepCount(): Int {
        return 1
    }
}
