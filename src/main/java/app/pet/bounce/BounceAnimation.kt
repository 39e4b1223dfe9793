/*
 * Looping bounce behavior for a pet. It ignores update calls and reports the direction it was
 * built with. It plays a fixed list of frames. When asked for its successor, it flips a coin on
 * random: true gives a new SitBehavior and false gives a new WalkBehavior, both built from the
 * same petConfig.
 */
package app.pet.bounce

import app.pet.action.SitBehavior
import app.pet.action.WalkBehavior
import behavior.BehaviorSequence
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord

/**
 * Bounce behavior; next() picks one of two follow-up behaviors at random.
 */
class BounceAnimation(
    private val direction: Int,
    petConfig: PetRecord,
) : BehaviorSequence(petConfig) {

    override fun name(): String = "bounce"

    override fun update(
        leftVisibility: Boolean,
        interactiveMove: Boolean,
        onPetState: Boolean,
        idleFlag: Boolean,
    ) {
        // Nothing to update while bouncing
    }

    override fun next(): BehaviorSequence = if (random.nextBoolean()) {
        SitBehavior(petConfig)
    } else {
        WalkBehavior(petConfig)
    }

    override fun isLooping(): Boolean = true

    override fun createFrames(direction: Int): List<PetAnimation> {
        // Nine "bounce" frames whose fourth argument steps 0, 1, 2, 1, 2, 3, 4, 5, 6; the last
        // argument is 16 on both frames with value 2 and 8 on the rest.
        return arrayListOf(
            PetAnimation("bounce", 0, 0, 0, 8),
            PetAnimation("bounce", 0, 0, 1, 8),
            PetAnimation("bounce", 0, 0, 2, 16),
            PetAnimation("bounce", 0, 0, 1, 8),
            PetAnimation("bounce", 0, 0, 2, 16),
            PetAnimation("bounce", 0, 0, 3, 8),
            PetAnimation("bounce", 0, 0, 4, 8),
            PetAnimation("bounce", 0, 0, 5, 8),
            PetAnimation("bounce", 0, 0, 6, 8),
        )
    }

    override fun directionCode(): Int = direction
}
