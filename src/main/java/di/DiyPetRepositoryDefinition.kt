/*
 * Builds DiyPetRepository from the shared Retrofit client, PetDao and PetMaxSizeDao, so it works
 * on the same database as PetRepository.
 */
package di

import app.dao.PetMaxSizeDao
import app.dao.PetDao
import app.repository.DiyPetRepository
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val DiyPetRepositoryDefinition: Definition<DiyPetRepository> = {
        DiyPetRepository(
            retrofit = get<Retrofit>(),
            petDao = get<PetDao>(),
            maxSizeDao = get<PetMaxSizeDao>()
        )
}
