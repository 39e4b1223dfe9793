package petserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Stand-in for the pet server, which can't be reached here: a small HTTP server on 127.0.0.1
 * serving, from the files in [DATA] (stubs/petserver/data), the pet list (`pets` = pets.json), the
 * DIY templates (`diy` = diy.json), thumbnails and icons, and each pet's zip (`zips/<id>.zip`,
 * made from the folder pets/<id>), whose `range: bytes=N-` requests get the rest with 206.
 * [start] points the base-URL setting (`pet.server.url`) at it.
 */
object PetServer {
    /** The data folder; the system property `pet.server.data` moves it. */
    val DATA = File(System.getProperty("pet.server.data", "stubs/petserver/data"))

    private var server: HttpServer? = null
    private val zips = ConcurrentHashMap<String, ByteArray>()

    /** Starts the server (a free port when [port] is 0) and returns its base URL. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): String {
        stop()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { serve(it) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/".also { System.setProperty("pet.server.url", it) }
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) = exchange.use {
        val path = it.requestURI.path.removePrefix("/")
        val body = when {
            path.startsWith("zips/") -> zip(path.removePrefix("zips/").removeSuffix(".zip"))
            File(DATA, "$path.json").isFile -> File(DATA, "$path.json").readBytes()
            File(DATA, path).isFile -> File(DATA, path).readBytes()
            else -> null
        }
        if (body == null) return@use it.sendResponseHeaders(404, -1)
        it.responseHeaders.add("Content-Type", if (File(DATA, "$path.json").isFile) "application/json" else "application/octet-stream")
        val from = it.requestHeaders.getFirst("range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        when {
            from == 0 -> it.sendResponseHeaders(200, body.size.toLong())
            from >= body.size -> return@use it.sendResponseHeaders(416, -1)
            else -> {
                it.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
                it.sendResponseHeaders(206, (body.size - from).toLong())
            }
        }
        it.responseBody.write(body, from, body.size - from)
    }

    /** The zip of pets/<id>, with its folders, built once; null when the pet has no folder. */
    private fun zip(id: String): ByteArray? {
        val dir = File(DATA, "pets/$id")
        if (!dir.isDirectory) return null
        return zips.getOrPut(id) {
            val bytes = ByteArrayOutputStream()
            ZipOutputStream(bytes).use { out ->
                dir.walkTopDown().filter { f -> f != dir }.sortedBy { f -> f.path }.forEach { f ->
                    val name = f.relativeTo(dir).invariantSeparatorsPath + if (f.isDirectory) "/" else ""
                    out.putNextEntry(ZipEntry(name).apply { time = 0 })
                    if (f.isFile) f.inputStream().use { input -> input.copyTo(out) }
                    out.closeEntry()
                }
            }
            bytes.toByteArray()
        }
    }
}
