/*
 * Suspends on the repository's petApi.fetchPetData and returns its result as is, without catching.
 */
package app.repository

class FetchDiyPetApiSuspend(private val repository: DiyPetRepository) {
    suspend operator fun invoke() = repository.petApi.fetchPetData()
}
