package startup

import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.data.local.AppDatabase

/** Start-up work that App runs off the main thread. */
object StartupTasks {
    /** Opens the pet database (and runs its migrations) before the first screen queries it. */
    fun run(app: App) {
        AppDatabase.getInstance(app).openHelper.writableDatabase
    }
}
