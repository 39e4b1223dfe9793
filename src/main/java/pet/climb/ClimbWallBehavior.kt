/*
 * Non-persistent behavior sequence named "climb_wall" that stores only its top flag and creates
 * climb_wall animations.
 */
package pet.climb

import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

abstract class ClimbWallBehavior(
    petConfig: PetRecord
) : BehaviorSequence(petConfig) {

    override fun name(): String = "climb_wall"
    override fun getSize(): Int = 2
    /**
     * Only the top flag is stored; the other three are ignored.
     */
    override fun setFlags(top: Boolean, bottom: Boolean, left: Boolean, right: Boolean) {
        this.enabled = top
    }
    override fun isPersistent(): Boolean = false

    override fun createPets(count: Int): List<PetAnimation> {
        // A count of 3 gives three animations with 0, 1 and 2 as the fourth argument; a count of
        // zero or less gives an empty list.
        return (0 until count).map {PetAnimation("climb_wall", 0, -1, it, 1) }
    }
}
