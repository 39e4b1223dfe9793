package app.trip

import behavior.BehaviorSequence
import app.pet.bounce.BounceAnimation
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import app.pet.FallingBehavior
import pet.ClimbCeilingRightBehavior
import pet.ClimbCeilingLeftBehavior
import pet.climb.ClimbLeftWallBehavior
import pet.climb.ClimbRightWallBehavior

class TripBehavior(
    variant: Int,
    record: PetRecord
) : BehaviorSequence(record) {

    // Negative input selects variant 1, anything else variant 2
    override val variant: Int = if (variant < 0) 1 else 2

    private var atTop = false
    private var atBottom = false
    private var atLeft = false
    private var atRight = false

    override fun createAnimations(count: Int): List<PetAnimation> {
        return List(count) { index ->
            PetAnimation("trip", 0, 0, index, 4)
        }
    }

    override fun getVariantIndex(): Int = variant

    override fun setFlags(
        top: Boolean,
        bottom: Boolean,
        left: Boolean,
        right: Boolean
    ) {
        atTop = top
        atBottom = bottom
        atLeft = left
        atRight = right
        // True when at least one edge is reached; all four false clears it.
        hasFlags = top || bottom || left || right
    }

    /**
     * Priority when several flags are set: left, then right, top, bottom. With none set
     * the pet falls.
     */
    override fun nextBehavior(): BehaviorSequence = when {
        atLeft -> ClimbLeftWallBehavior(record)
        atRight -> ClimbRightWallBehavior(record)
        atTop -> {
            // Variant 1 comes from a negative constructor input and picks the leftward ceiling climb;
            // variant 2 picks the rightward one.
            if (variant == 1) ClimbCeilingLeftBehavior(record)
            else ClimbCeilingRightBehavior(record)
        }
        atBottom -> BounceAnimation(variant, record)
        else -> FallingBehavior(variant, record)
    }

    override fun getBehaviorName(): String = "trip"

    override fun isPersistent(): Boolean = false
}
