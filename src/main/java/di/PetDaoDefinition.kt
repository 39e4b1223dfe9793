/*
 * Supplies Koin's PetDao from the shared database and creates that database on first resolution,
 * with the same builder settings as the other DAO definitions.
 */
package di

import android.content.Context
import androidx.room.Room
import app.dao.PetDao
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.definition.Definition

val PetDaoDefinition: Definition<PetDao> = {
    val context = get<Context>()
    // Create the shared database only once
    if (AppDatabase.instance == null) {
        synchronized(AppDatabase::class) {
            if (AppDatabase.instance == null) {
                val builder = Room.databaseBuilder(context, AppDatabase::class.java, "pet")
                builder.allowMainThreadQueries()
                // A database stored at version 1 runs both migrations in order, first 1 to 2 and
                // then 2 to 3.
                builder.addMigrations(PetMigration1To2())
                builder.addMigrations(PetMigration2To3())
                AppDatabase.instance = builder.build()
            }
        }
    }
    AppDatabase.instance!!.petDao()
}
