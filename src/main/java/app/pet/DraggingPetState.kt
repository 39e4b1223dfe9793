/*
 * Describes dragging as a fixed, non-looping list of eleven animation steps, then hands off to
 * FallingBehavior with the variant chosen when the instance was built.
 */
package app.pet

import behavior.BehaviorSequence
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord

class DraggingPetState(petRecord: PetRecord) : BehaviorSequence(petRecord) {

    /**
     * Chosen once per instance by nextBoolean, giving 1 or 2, and passed on unchanged to the next
     * state.
     */
    override val variant = if (random.nextBoolean()) 1 else 2

    /**
     * index is ignored, so each call builds a new list with the same eleven entries. Only the
     * fourth argument varies (0,1,0,1,2,3,4,3,2,3,4), and only the seventh entry has 16 instead of
     * 8 as its last argument.
     */
    override fun frames(index: Int): List<PetAnimation> {
        val frames = ArrayList<PetAnimation>()
        frames.add(PetAnimation("dragging", 0, 0, 0, 8))
        frames.add(PetAnimation("dragging", 0, 0, 1, 8))
        frames.add(PetAnimation("dragging", 0, 0, 0, 8))
        frames.add(PetAnimation("dragging", 0, 0, 1, 8))
        frames.add(PetAnimation("dragging", 0, 0, 2, 8))
        frames.add(PetAnimation("dragging", 0, 0, 3, 8))
        frames.add(PetAnimation("dragging", 0, 0, 4, 16))
        frames.add(PetAnimation("dragging", 0, 0, 3, 8))
        frames.add(PetAnimation("dragging", 0, 0, 2, 8))
        frames.add(PetAnimation("dragging", 0, 0, 3, 8))
        frames.add(PetAnimation("dragging", 0, 0, 4, 8))
        return frames
    }

    /**
     * Dragging always leads into FallingBehavior.
     */
    override fun createNextState(): BehaviorSequence {
        return FallingBehavior(variant, petRecord)
    }

    /**
     * All four flags are ignored.
     */
    override fun setFlags(flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean) {
    }

    override val name: String
        get() = "dragging"

    override fun isLooping(): Boolean {
        return false
    }
}
