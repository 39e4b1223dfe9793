package di

import app.dao.PetRepository
import app.repository.PetRepository as RepositoryFactory
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Gets the shared Retrofit instance and the database-backed PetRepository.
 */
val PetRepositoryDefinition: Definition<RepositoryFactory> = {
        RepositoryFactory(
            retrofit = get<Retrofit>(),
            petDao = get<PetRepository>()
        )
}
