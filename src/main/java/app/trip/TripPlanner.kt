package app.trip

import behavior.BehaviorSequence
import app.pet.bounce.BounceAnimation
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import app.pet2.FallingBehavior
import pet.ClimbCeilingRightBehavior
import pet.ClimbCeilingLeftBehavior
import pet.climb.ClimbLeftWallBehavior
import pet.climb.ClimbRightWallBehavior

class TripPlanner(
    variant: Int,
    record: PetRecord
) : BehaviorSequence(record) {

    // Negative input selects variant 1, anything else variant 2
    override val variant: Int = if (variant < 0) 1 else 2

    private var useCyclingMode = false
    private var useRouteMode = false
    private var useDrivingMode = false
    private var useTransitMode = false

    override fun createAnimations(count: Int): List<PetAnimation> {
        return List(count) { index ->
            PetAnimation("trip", 0, 0, index, 4)
        }
    }

    override fun getVariantIndex(): Int = variant

    override fun setFlags(
        cycling: Boolean,
        route: Boolean,
        driving: Boolean,
        transit: Boolean
    ) {
        useCyclingMode = cycling
        useRouteMode = route
        useDrivingMode = driving
        useTransitMode = transit
        // True when at least one mode is on; all four false clears it.
        hasFlags = cycling || route || driving || transit
    }

    /**
     * Priority when several flags are set: driving, then transit, cycling, route. With none set
     * the pet falls.
     */
    override fun nextBehavior(): BehaviorSequence = when {
        useDrivingMode -> ClimbLeftWallBehavior(record)
        useTransitMode -> ClimbRightWallBehavior(record)
        useCyclingMode -> {
            // Variant 1 comes from a negative constructor input and picks the leftward ceiling climb;
            // variant 2 picks the rightward one.
            if (variant == 1) ClimbCeilingLeftBehavior(record)
            else ClimbCeilingRightBehavior(record)
        }
        useRouteMode -> BounceAnimation(variant, record)
        else -> FallingBehavior(variant, record)
    }

    override fun getBehaviorName(): String = "trip"

    override fun isPersistent(): Boolean = false
}
