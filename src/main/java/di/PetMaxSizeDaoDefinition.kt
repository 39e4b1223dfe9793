/*
 * Supplies PetMaxSizeDao from the shared "pet" database and builds that database here if no other
 * DAO definition has done so yet.
 */
package di

import android.content.Context
import androidx.room.Room
import app.dao.PetMaxSizeDao
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.definition.Definition

val PetMaxSizeDaoDefinition: Definition<PetMaxSizeDao> = {
    val context = get<Context>()
    // Create the shared database only once
    if (AppDatabase.instance == null) {
        synchronized(AppDatabase::class) {
            if (AppDatabase.instance == null) {
                val builder = Room.databaseBuilder(context, AppDatabase::class.java, "pet")
                // Room otherwise throws when a query runs on the main thread, so this lets DAO
                // calls run there.
                builder.allowMainThreadQueries()
                builder.addMigrations(PetMigration1To2())
                builder.addMigrations(PetMigration2To3())
                AppDatabase.instance = builder.build()
            }
        }
    }
    AppDatabase.instance!!.petMaxSizeDao()
}
