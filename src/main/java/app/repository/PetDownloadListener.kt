/*
 * Passes unzip progress and errors straight to the task's lambdas; onStart does nothing. When
 * unzipping finishes it saves the pet's max size through Room, creating the database on first use,
 * then deletes the zip and reports success.
 */
package app.repository

import androidx.room.Room
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import app.service.UnzipListener
import com.blankj.utilcode.util.FileUtils
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.data.entity.PetMaxSize
import com.teltatra.desktoppet.data.local.AppDatabase

internal class PetDownloadListener(
    private val petId: Int,
    private val zipFilePath: String,
    private val onSuccess: () -> Unit,
    private val onProgress: (Int) -> Unit,
    private val onError: () -> Unit
) :  UnzipListener {

    override fun onStart() {
    }

    override fun onProgress(progress: Int) {
        onProgress.invoke(progress)
    }

    override fun onError() {
        onError.invoke()
    }

    override fun onFinish(maxSize: Int) {
        val context = App.instance
        // The second null check runs under the class lock, so listeners finishing together build
        // only one database here.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance =
                        Room.databaseBuilder(
                            context,
                            AppDatabase::class.java, "pet"
                        )
                            .allowMainThreadQueries()
                            .addMigrations(PetMigration1To2())
                            .addMigrations(PetMigration2To3())
                            .build()
                }
            }
        }
        // The record is saved before the zip is deleted and onSuccess runs, so a failing insert
        // skips both.
        val petMaxSizeDao = AppDatabase.instance!!.petMaxSizeDao()
        val bean: PetMaxSize = PetMaxSize(petId, maxSize)
        petMaxSizeDao.insert(bean)

        FileUtils.delete(zipFilePath)
        onSuccess()
    }
}
