package app.bounce

import app.pet.engine.PetRecord

/**
 * The hop of [PrimaryBounceAnimation], facing right.
 */
class SecondaryBounceAnimation(petConfig: PetRecord) : PrimaryBounceAnimation(petConfig) {
    override val variant get() = 2
}
