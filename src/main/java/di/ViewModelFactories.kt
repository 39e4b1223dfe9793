/*
 * Koin definitions that each build one view model by resolving its constructor arguments from the
 * graph with get, so every repository or source a view model needs must have its own definition
 * registered. PetViewModel and ActivePetViewModel both resolve ActivePetLocalSource, which wraps
 * the ActivePetDao of the shared "pet" database.
 */
package di

import app.repository.ActivePetLocalSource
import app.repository.DiyPetRepository
import app.repository.MediaRepository
import app.repository.PetDownloadConfig
import app.repository.PetRepository
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DiyPetViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.PetViewModel
import org.koin.core.definition.Definition

/**
 * The screens' view models, each built from the shared repositories.
 */
val PetViewModelFactory: Definition<PetViewModel> = {
    PetViewModel(get<PetRepository>(), get<ActivePetLocalSource>())
}

val ActivePetViewModelFactory: Definition<ActivePetViewModel> = {
    ActivePetViewModel(get<ActivePetLocalSource>())
}

/**
 * The download config carries the logging OkHttpClient directly, not a Retrofit instance.
 */
val DownloadViewModelFactory: Definition<DownloadViewModel> = {
    DownloadViewModel(get<PetDownloadConfig>())
}

val DiyPetViewModelFactory: Definition<DiyPetViewModel> = {
    DiyPetViewModel(get<DiyPetRepository>())
}

val MediaViewModelFactory: Definition<MediaViewModel> = {
    MediaViewModel(get<MediaRepository>())
}
