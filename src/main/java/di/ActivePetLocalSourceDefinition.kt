package di

import app.dao.ActivePetRepository
import app.repository.ActivePetLocalSource
import org.koin.core.definition.Definition

/**
 * Wraps the ActivePetRepository DAO from the shared "pet" database.
 */
val ActivePetLocalSourceDefinition: Definition<ActivePetLocalSource> = {
        ActivePetLocalSource(activePetDao = get<ActivePetRepository>())
}
