package app.util

/**
 * Stands where the app decodes its hidden strings. Nothing is decoded here: every call fails,
 * and each caller falls back (the base URL comes from [ServerConfig]).
 */
object ByteTransformer {
    @JvmStatic
    fun transform(bytes: ByteArray): ByteArray =
        throw UnsupportedOperationException("hidden string: not decoded (${bytes.size} bytes)")
}
