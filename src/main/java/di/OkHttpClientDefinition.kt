/*
 * Builds the shared HTTP client with a logger that writes the headers and body of each request and
 * response.
 */
package di

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

val OkHttpClientDefinition: Definition<OkHttpClient> = {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.BODY
    OkHttpClient.Builder().addInterceptor(logging).build()
}
