/*
 * Builds the app's single Retrofit client. It turns an embedded string into the base URL, falls
 * back to ServerConfig.baseUrl if that step throws, and adds the shared OkHttpClient and a Gson
 * converter.
 */
package di

import app.util.ByteTransformer
import app.util.ServerConfig
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val RetrofitDefinition: Definition<Retrofit> = {
    val retrofitBuilder = Retrofit.Builder()
    val decryptTransform = try {
        val encodedToken = "CRUVERJbTk4FFFZUDRtTDRJVGAxTTwINDhQFBxMODxVPDwQVTg=="
        val rawToken = encodedToken.toByteArray(Charset.forName("UTF-8"))
        val decoded = ByteTransformer.transform(rawToken)
        // The base URL is stored encoded: XOR every byte with each character of the key
        for (i in decoded.indices) {
            for (j in 0..<3) {
                decoded[i] = ("pet"[j].code.toByte() xor decoded[i])
            }
        }
        String(decoded, StandardCharsets.UTF_8)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // Any exception while producing the string makes this block yield null, so
        // ServerConfig.baseUrl is used. An exception thrown by baseUrl itself is not caught here.
        null
    }
    retrofitBuilder
        .baseUrl(decryptTransform ?: ServerConfig.baseUrl)
        .client(get<OkHttpClient>())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
