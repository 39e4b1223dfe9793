/*
 * Builds MediaRepository on top of the shared LocalStore singleton.
 */
package di

import app.local.LocalStore
import app.repository.MediaRepository
import org.koin.core.definition.Definition

val MediaRepositoryDefinition: Definition<MediaRepository> = {
    MediaRepository(
        localData = get<LocalStore>()
    )
}
