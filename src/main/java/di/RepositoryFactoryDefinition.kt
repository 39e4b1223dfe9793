package di

import app.dao.PetDao
import app.repository.PetRepository as RepositoryFactory
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Gets the shared Retrofit instance and the database-backed PetDao.
 */
val RepositoryFactoryDefinition: Definition<RepositoryFactory> = {
        RepositoryFactory(
            retrofit = get<Retrofit>(),
            petDao = get<PetDao>()
        )
}
