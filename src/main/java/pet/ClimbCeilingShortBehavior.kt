package pet

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

class ClimbCeilingShortBehavior(petConfig: PetRecord) : AbstractClimbBehavior(petConfig) {
    override fun applyFlags(climb: Boolean, jump: Boolean, sleep: Boolean, fall: Boolean) {
        // Only the sleep flag matters here. The other flags are ignored.
        stand = sleep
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
        // Short and long climbs alternate with each other.
        return ClimbCeilingLongBehavior(petConfig)
    }

    override fun getStepCount(): Int {
        return 1
    }
}
