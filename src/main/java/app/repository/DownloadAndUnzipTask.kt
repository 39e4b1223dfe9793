/*
 * Downloads a pet's zip with an HTTP range request, resuming after any bytes already on disk, then
 * unzips it into baseDir/<petId>. Download progress runs from 10 to 60; PetDownloadListener then
 * adds half the unzip percent, capped at 99.
 */
package app.repository

import app.service.UnzipThread
import com.blankj.utilcode.util.FileUtils
import okhttp3.Request
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale

internal class DownloadAndUnzipTask(
    private val config: PetDownloadConfig,
    private val url: String,
    private val petId: Int,
    private val onError: () -> Unit,
    private val onProgress: (Int) -> Unit,
    private val onSuccess: () -> Unit
) {
    fun run() {
        try {
            val zipFilePath = config.baseDir + File.separator + petId + ".zip"
            val file = File(zipFilePath)
            // Mode "rw" creates the file when absent, so a first run asks for "bytes=0-"; with
            // 4096 bytes saved it asks for "bytes=4096-".
            val raf = RandomAccessFile(file, "rw")

            val rangeFrom: Long = file.length()
            val range = String.format(Locale.CHINESE, "bytes=%d-", rangeFrom)
            // Identity encoding keeps the body length equal to the bytes written, which the
            // percentage below relies on.
            val request = Request.Builder()
                .url(url)
                .header("range", range)
                .addHeader("Accept-Encoding", "identity")
                .build()

            val response = config.client.newCall(request).execute()
            val statusCode = response.code
            // Any other status closes both handles and reports an error.
            if (statusCode == 200 || statusCode == 206) {
                // A 200 answer carries the whole file, so it replaces what is on disk; the bytes of
                // a 206 answer are appended after it.
                if (statusCode == 200) raf.setLength(0)
                raf.seek(file.length())
                // The whole file is the bytes on disk plus the body.
                val offset = file.length()

                // 获取请求的数据流，并将其关联到输入流
                val body = response.body
                val inputStream = body?.byteStream()

                // 读取和写入数据
                val buffer = ByteArray(1024)
                var progress = 10
                // A null body makes this throw, and the catch turns that into onError.
                var bytesRead: Int = inputStream!!.read(buffer)
                while (bytesRead != -1) {
                    raf.write(buffer, 0, bytesRead)
                    if (file.length() != 0L){
                        // Example: 400 bytes on disk and a 600-byte body; at a file of 700 bytes
                        // this gives 70, so progress is 70/2+10 = 45.
                        val percent = (file.length() * 100 / (offset + body!!.contentLength())).toInt()
                        progress = (if (percent > 100) 100 else percent) / 2 + 10
                        onProgress(progress)
                    }
                    bytesRead = inputStream.read(buffer)
                }
                raf.close()
                response.close()
                // A body of one byte or less, or an unknown length of -1, counts as a failed
                // download.
                if (body!!.contentLength() > 1) {
                    FileUtils.createOrExistsDir(FileUtils.getFileByPath(config.baseDir + File.separator + petId))
                    // Fixed base for unzip progress: a base of 60 plus 50/2 reports 85.
                    val downloaded = progress
                    val unzipListener = PetDownloadListener(petId, zipFilePath,
                        onSuccess,
                        onProgress =  {
                            progress = downloaded + it / 2
                            if (progress >= 100) {
                                progress = 99
                            }
                            onProgress(progress)
                        },
                        onError
                    )
                    // Unzipping runs on its own thread, so run() returns before the listener
                    // reports success or failure.
                    UnzipThread(
                        zipFilePath,
                        config.baseDir + File.separator + petId,
                        unzipListener
                    ).start()
                } else {
                    onError()
                }
            } else {
                raf.close()
                response.close()
                onError()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onError()
        }
    }
}
