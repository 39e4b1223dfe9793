package app.util

import com.blankj.utilcode.util.PathUtils
import java.io.File

/**
 * The one storage root of the pets: `<baseDir>/<petId>.zip` is downloaded and unzipped into
 * `<baseDir>/<petId>/<action>/<n>.png`. It is made on first use.
 */
object StorageUtils {
    @JvmStatic
    fun baseDir(): String = (PathUtils.getInternalAppFilesPath() + File.separator + "pets").also { File(it).mkdirs() }
}
