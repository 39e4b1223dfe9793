package app.util

/**
 * The pet server's base URL, used where the hidden one is not decoded. It points at this machine;
 * the system property `pet.server.url` moves it (runs and tests set it to the stand-in server).
 */
object ServerConfig {
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("pet.server.url", "http://127.0.0.1:8086/")
}
