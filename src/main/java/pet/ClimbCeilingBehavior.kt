/*
 * Base for ceiling climbs. It picks a duration of one or two, names its animation climb_ceiling
 * and cannot repeat. It then hands off to a falling behavior that takes the subclass's step count.
 */
package pet

import app.pet.engine.PetRecord
import app.pet.FallingBehavior
import behavior.BehaviorSequence

abstract class ClimbCeilingBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override fun pickDuration(): Int {
        // Yields 1 or 2.
        return random.nextInt(2) + 1
    }

    override fun createNextState(): BehaviorSequence {
        // Falling takes the subclass's step count, which is 1 or 2.
        return FallingBehavior(getStepCount(), petConfig)
    }

    override fun getAnimationName(): String {
        return "climb_ceiling"
    }

    override fun canRepeat(): Boolean {
        return false
    }
}
