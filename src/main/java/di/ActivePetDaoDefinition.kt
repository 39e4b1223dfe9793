/*
 * Builds the shared Room database on first use and gives Koin its ActivePetDao. PetDao and
 * PetMaxSizeDao use the same guard, so whichever is resolved first builds the database.
 */
package di

import android.content.Context
import androidx.room.Room
import app.dao.ActivePetDao
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.definition.Definition

val ActivePetDaoDefinition: Definition<ActivePetDao> = {
    val context = get<Context>()
    // Create the shared database only once
    if (AppDatabase.instance == null) {
        // The outer check skips the lock once the database exists. This inner check stops a second
        // waiting thread from building another one.
        synchronized(AppDatabase::class) {
            if (AppDatabase.instance == null) {
                val builder = Room.databaseBuilder(context, AppDatabase::class.java, "pet")
                builder.allowMainThreadQueries()
                builder.addMigrations(PetMigration1To2())
                builder.addMigrations(PetMigration2To3())
                AppDatabase.instance = builder.build()
            }
        }
    }
    AppDatabase.instance!!.activePetDao()
}
