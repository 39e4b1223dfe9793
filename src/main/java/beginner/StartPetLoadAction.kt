/*
 * Ends the beginner flow by flagging it finished, loading one pet record from the Room database on
 * the IO dispatcher, and then opening the download screen for that pet on the main thread. The
 * database singleton is built here if no instance exists yet.
 */
package beginner

import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import app.prefs.AppPreferences
import androidx.room.Room
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.task.BeginnerTask4Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// start to get pet
class StartPetLoadAction(private val activity: BeginnerTask4Activity) : () -> Unit {
    override fun invoke() {
        AppPreferences.isFinishBeginnerTask = true
        GlobalScope.launch {
            val pet = withContext(Dispatchers.IO) {
                // Double-checked locking: the outer check skips the lock once the database is
                // built, and the inner one stops two threads from both building it.
                if (AppDatabase.instance == null) {
                    synchronized(AppDatabase::class) {
                        if (AppDatabase.instance == null) {
                            val builder = Room.databaseBuilder(
                                activity,
                                AppDatabase::class.java, "pet"
                            )
                            builder.allowMainThreadQueries()
                            builder.addMigrations(PetMigration1To2())
                            builder.addMigrations(PetMigration2To3())
                            AppDatabase.instance = builder.build()
                        }
                    }
                }
                // This runs on the IO dispatcher, so the query stays off the main thread.
                AppDatabase.instance!!.petDao().findById(2)
            }

            // Starting the next screen and finishing this one are done back on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                activity.startActivity(DownloadActivity.createIntent(activity, pet!!, 0))
                activity.finish()
            }
        }
    }
}
