package di

import app.dao.PetDao
import app.repository.PetRepository
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Gets the shared Retrofit instance and the database-backed PetDao.
 */
val PetRepositoryDefinition: Definition<PetRepository> = {
        PetRepository(
            retrofit = get<Retrofit>(),
            petDao = get<PetDao>()
        )
}
