/*
 * Collects every Koin definition into one list for the container. One module holds networking, one
 * holds storage and repositories as singletons, and one holds ViewModels as factories. Definitions
 * are resolved by type when requested, so any of them may depend on one in another module, as
 * Retrofit depends on OkHttpClient.
 */
package di

import app.dao.ActivePetDao
import app.dao.PetMaxSizeDao
import app.dao.PetDao
import app.local.LocalStore
import app.preferences.PreferencesStore
import app.repository.ActivePetLocalSource
import app.repository.DiyPetRepository
import app.repository.MediaRepository
import app.repository.PetDownloadConfig
import app.repository.PetRepository
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DiyPetViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.PetLayoutViewModel
import app.viewmodel.PetViewModel
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * listOf with two modules, plus a third, gives a list of three modules.
 */
val modules = kotlin.collections.listOf(
    module {
        single<OkHttpClient>(definition = OkHttpClientDefinition)
        single<Retrofit>(definition = RetrofitDefinition)
    },
    module {
        single<PreferencesStore>(definition = PreferencesDefinition)
        single<PetDao>(definition = PetDaoDefinition)
        // The first of these three DAOs to be resolved builds the database that the other two
        // reuse.
        single<ActivePetDao>(definition = ActivePetDaoDefinition)
        single<PetMaxSizeDao>(definition = PetMaxSizeDaoDefinition)
        single<PetRepository>(definition = PetRepositoryDefinition)
        single<ActivePetLocalSource>(definition = ActivePetLocalSourceDefinition)
        single<PetDownloadConfig>(definition = PetDownloadConfigDefinition)
        single<DiyPetRepository>(definition = DiyPetRepositoryDefinition)
        single<LocalStore>(definition = LocalStoreDefinition)
        single<MediaRepository>(definition = MediaRepositoryDefinition)
    }
) + module {
    // factory makes a new ViewModel on every request, while the single definitions above are
    // created once and reused.
    factory<PetLayoutViewModel>(definition = PetLayoutViewModelFactory)
    factory<PetViewModel>(definition = PetViewModelFactory)
    factory<ActivePetViewModel>(definition = ActivePetViewModelFactory)
    factory<DownloadViewModel>(definition = DownloadViewModelFactory)
    factory<DiyPetViewModel>(definition = DiyPetViewModelFactory)
    factory<MediaViewModel>(definition = MediaViewModelFactory)
}
