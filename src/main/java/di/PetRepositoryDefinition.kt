package di

import app.dao.PetRepository
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Gets the shared Retrofit instance and the database-backed PetRepository.
 */
val PetRepositoryDefinition: Definition<app.repository.PetRepository> = {
        app.repository.PetRepository(
            retrofit = get<Retrofit>(),
            petDao = get<PetRepository>()
        )
}
