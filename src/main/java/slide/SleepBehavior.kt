package slide

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

/**
 * A sleeping pet: its sleep frames on the spot, facing left (variant 1) or right (variant 2).
 */
class SleepBehavior(override val variant: Int, petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override fun name(): String = "sleep"

    override fun createFrames(count: Int): List<PetAnimation> = List(count) { PetAnimation("sleep", 0, 0, it, 8) }

    override fun createNextState(): BehaviorSequence = this
}
