package app.pet.action

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import app.start.StartBehavior
import behavior.BehaviorSequence

/**
 * Sits where it is, facing either way, for two to four loops of its frames; then it walks or shows
 * a special animation.
 */
class SitBehavior(petConfig: PetRecord) : BehaviorSequence(petConfig) {
    override val variant = if (random.nextBoolean()) 1 else 2

    override fun name(): String = "sit"

    override fun pickDuration(): Int = random.nextInt(3) + 2

    override fun createFrames(count: Int): List<PetAnimation> = List(count) { PetAnimation("sit", 0, 0, it, 8) }

    override fun createNextState(): BehaviorSequence =
        if (random.nextBoolean()) WalkBehavior(petConfig) else StartBehavior(petConfig)
}
