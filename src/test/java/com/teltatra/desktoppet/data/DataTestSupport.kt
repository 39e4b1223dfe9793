package com.teltatra.desktoppet.data

import android.os.Looper
import app.dao.ActivePetRepository
import app.dao.PetMaxSizeRepository
import app.local.LocalStore
import app.repository.ActivePetLocalSource
import app.repository.DiyPetRepository
import app.repository.MediaRepository
import app.repository.PetDownloadConfig
import di.ActivePetViewModelFactory
import di.ApiServiceDefinition
import di.ClientDefinition
import di.DiyPetViewModelFactory
import di.DownloadViewModelFactory
import di.FoodDaoDefinition
import di.LocalStoreDefinition
import di.MediaViewModelFactory
import di.PetDaoDefinition
import di.PetServiceDefinition
import di.PetViewModelFactory
import di.ReminderDaoDefinition
import di.RepositoryDefinition
import di.RepositoryFactoryDefinition
import di.RetrofitProvider
import di.SyncRepositoryDefinition
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

val app get() = RuntimeEnvironment.getApplication()

/** di.modules' definitions, less the main screen's layouts (their PetLayout is not built yet). */
private val graph = module {
    single<OkHttpClient>(definition = RetrofitProvider)
    single<Retrofit>(definition = ClientDefinition)
    single<app.dao.PetRepository>(definition = ReminderDaoDefinition)
    single<ActivePetRepository>(definition = PetDaoDefinition)
    single<PetMaxSizeRepository>(definition = FoodDaoDefinition)
    single<app.repository.PetRepository>(definition = RepositoryFactoryDefinition)
    single<ActivePetLocalSource>(definition = PetServiceDefinition)
    single<PetDownloadConfig>(definition = ApiServiceDefinition)
    single<DiyPetRepository>(definition = SyncRepositoryDefinition)
    single<LocalStore>(definition = LocalStoreDefinition)
    single<MediaRepository>(definition = RepositoryDefinition)
    factory(definition = PetViewModelFactory)
    factory(definition = ActivePetViewModelFactory)
    factory(definition = DownloadViewModelFactory)
    factory(definition = DiyPetViewModelFactory)
    factory(definition = MediaViewModelFactory)
}

/** Loads the graph into the Koin that App started. */
fun startAppKoin(): Koin = GlobalContext.get().apply { loadModules(listOf(graph)) }

/** Stops Koin and closes the database, so the next test starts afresh. */
fun stopAppKoin() {
    stopKoin()
    resetDatabase()
}

/** Runs the main looper until [check] passes: view models publish on it after their IO work. */
fun waitFor(check: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
