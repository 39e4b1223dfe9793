package di

import app.dao.ActivePetDao
import app.repository.ActivePetLocalSource
import org.koin.core.definition.Definition

/**
 * Wraps the ActivePetDao from the shared "pet" database.
 */
val ActivePetLocalSourceDefinition: Definition<ActivePetLocalSource> = {
        ActivePetLocalSource(activePetDao = get<ActivePetDao>())
}
