/*
 * Extracts a zip archive into outPathString on its own thread and reports to an UnzipListener. run
 * makes two passes. First, a ZipFile pass sums the uncompressed entry sizes into a total. Then a
 * ZipInputStream pass writes each entry, turning bytes written into a rising percent. Each entry's
 * canonical path is checked against the destination before anything is created. After a file is
 * written, its image bounds are read to track the largest edge, which goes to onFinish. Any
 * exception goes to onError instead.
 */
package app.service

import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

/**
 * 资源文件解压线程
 *
 * @property zipFileString 压缩文件路径
 * @property outPathString 解压文件路径
 * @property listener 解压回调
 */
class UnzipThread(var zipFileString: String, var outPathString: String, var listener: UnzipListener) : Thread() {

    /**
     * inJustDecodeBounds makes decodeFile fill outWidth and outHeight without building a bitmap.
     * The same object is reused for every file.
     */
    val options: BitmapFactory.Options by lazy {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options
    }

    /**
     * Last reported percent, kept so onProgress fires only when the value rises.
     */
    var progress: Int = 0

    override fun run() {
        super.run()
        try {
            listener.onStart()

            var completedFileSize = 0L
            // Stays -1 if no extracted file reaches the measuring step.
            var targetMaxSize = -1

            var totalFileSize = 0L
            // An IOException here is printed and leaves the total at whatever was summed so far.
            // Extraction still goes on.
            try {
                val zipFile = ZipFile(zipFileString)
                val zipEntries = zipFile.entries()
                while (zipEntries.hasMoreElements()) {
                    totalFileSize += zipEntries.nextElement().size
                }
                zipFile.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val zipFileInputStream = FileInputStream(zipFileString)
            // On API 24 and above, entry names are decoded as GBK. Older versions use the
            // ZipInputStream default.
            val zipInputStream = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                ZipInputStream(zipFileInputStream, Charset.forName("GBK"))
            } else {
                ZipInputStream(zipFileInputStream)
            }

            var zipEntry: ZipEntry? = null
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                val name = zipEntry!!.name
                if (zipEntry!!.isDirectory) {
                    // Directory entry names end with a separator, so dropping the last character
                    // turns "a/b/" into "a/b".
                    val name = name.substring(0, name.length - 1)
                    val folder = File(outPathString + File.separator + name)
                    val canonicalPath = folder.canonicalPath
                    val destDirCanonicalPath = File(outPathString).canonicalPath
                    // Canonical paths resolve ".." and links, so an entry such as "../x" lands
                    // outside the destination and is refused. The throw stops the whole extraction
                    // and ends in onError.
                    if (canonicalPath.startsWith(destDirCanonicalPath)) {
                        folder.mkdirs()

                        } else {
                        throw SecurityException("Zip Security Exception")
                    }
                } else {

                    val file = File(outPathString + File.separator + name)

                    val canonicalPath = file.canonicalPath
                    val destDirCanonicalPath = File(outPathString).canonicalPath
                    if (canonicalPath.startsWith(destDirCanonicalPath)) {
                        // If the parent folder was not made by an earlier directory entry, writing
                        // this file throws and ends in onError. An existing file makes
                        // createNewFile return false and is then overwritten by the stream.
                        file.createNewFile()


                        val targetOutputStream = FileOutputStream(file)
                        var len: Int
                        val buffer = ByteArray(1024)
                        while (zipInputStream.read(buffer).also { len = it } != -1) {
                            completedFileSize += len
                            // Percent of total uncompressed bytes: 3,000 of 12,000 gives 25.
                            // onProgress fires only when this integer percent rises; with no total
                            // (the first pass failed) it stays 0.
                            val currentProgress = if (totalFileSize > 0) (completedFileSize * 100 / totalFileSize).toInt() else 0
                            if (currentProgress > progress) {
                                progress = currentProgress
                                listener.onProgress(progress)
                            }
                            targetOutputStream.write(buffer, 0, len)
                            targetOutputStream.flush()
                        }
                        targetOutputStream.close()

                        // Paths containing any of these three substrings are written but not
                        // measured.
                        if (file.path.contains("ic_main_item") || file.path.contains("bg_behavior") || file.path.contains("scence")) {
                        }else{
                            BitmapFactory.decodeFile(file.path, options)
                            // Keeps the largest edge seen: a 300x500 image gives 500, then a
                            // 640x200 image raises it to 640.
                            targetMaxSize = Math.max(targetMaxSize, Math.max(options.outWidth, options.outHeight))
                        }
                    } else {
                        throw SecurityException("Zip Security Exception")
                    }
                }
            }

            // Reached only after every entry is written. Any exception above skips this call and
            // goes to onError.
            listener.onFinish(targetMaxSize)

            zipInputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError()
        }
    }

}
