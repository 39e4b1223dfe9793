package startup

import app.util.StorageUtils
import com.teltatra.desktoppet.App
import java.io.File

/** Start-up work that App runs off the main thread. */
object StartupTasks {
    /** Makes the pets' storage root, where downloaded pets are unzipped. */
    fun run(app: App) {
        File(StorageUtils.baseDir()).mkdirs()
    }
}
