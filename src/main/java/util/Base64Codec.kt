package util

/**
 * Stands where the app decodes its hidden keys. It decodes nothing and throws; every caller
 * catches and goes on without the key.
 */
object Base64Codec {
    fun decode(bytes: ByteArray): ByteArray =
        throw UnsupportedOperationException("hidden values are not decoded")
}
