/*
 * Gives PetDownloadConfig the same OkHttpClient that Retrofit uses, including its body logging.
 */
package di

import app.repository.PetDownloadConfig
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

val PetDownloadConfigDefinition: Definition<PetDownloadConfig> = {
    PetDownloadConfig(client = get<OkHttpClient>())
}
