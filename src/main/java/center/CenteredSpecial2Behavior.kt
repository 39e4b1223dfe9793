package center

import app.pet.engine.PetRecord

/**
 * The preview of [CenteredSpecialBehavior] for the pet's second special animation.
 */
class CenteredSpecial2Behavior(petConfig: PetRecord) : CenteredSpecialBehavior(petConfig) {
    override fun name(): String = "special2"
}
