package center

import app.pet.engine.PetRecord

/**
 * The preview of [CenterAnimationB] for the pet's second special animation.
 */
class CenterAnimationA(petConfig: PetRecord) : CenterAnimationB(petConfig) {
    override fun name(): String = "special2"
}
