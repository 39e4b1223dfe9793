/*
 * Defines a one-shot falling step for a pet: it reports the name "falling", never loops, and hands
 * over to a BounceAnimation with the same direction and config. The direction is 1 or 2 at random
 * unless the secondary constructor supplies one.
 */
package app.pet

import app.pet.bounce.BounceAnimation
import app.pet.engine.PetAnimation
import app.pet.engine.PetRecord
import behavior.BehaviorSequence

class FallingBehavior (petConfig: PetRecord) : BehaviorSequence(petConfig){
  /**
   * The body runs after the property initializer, so a given direction overwrites the random pick.
   */
  constructor(direction: Int, petConfig: PetRecord) : this(petConfig) {
    this.direction = direction
  }

  // Starts in a random one of the two directions.
  private var direction :Int =
    if (random.nextBoolean()) 1 else 2

  /**
   * Only flipped is kept; the dragging and edge flags are ignored.
   */
  override fun setFlags(dragging: Boolean, flipped: Boolean, edgeLeft: Boolean, edgeRight: Boolean) {
    this.flipped = flipped
  }

  override fun getBehaviorName(): String {
    return "falling"
  }

  /**
   * Each frame differs only by its index, from 0 to count-1; a count of 0 gives an empty list.
   */
  override fun createParticles(count: Int): List<PetAnimation> {
    val fs = mutableListOf<PetAnimation>()
    repeat(count){
      index ->
      fs.add(PetAnimation("falling",0,15,index,8))
    }
    return fs
  }

  override fun getDirection(): Int {
    return direction
  }

  override fun isLooping(): Boolean {
    return false
  }

  override fun createSuccessor(): BehaviorSequence {
    return BounceAnimation(direction,petConfig)
  }
}
