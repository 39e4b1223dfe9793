package com.teltatra.desktoppet.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.ActivePetDao
import app.dao.PetMaxSizeDao
import app.dao.PetDao
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3

/**
 * The app's Room database "pet" (version 3); Room finds AppDatabase_Impl beside it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun petDao(): PetDao

    abstract fun activePetDao(): ActivePetDao

    abstract fun petMaxSizeDao(): PetMaxSizeDao

    companion object {
        /** The one instance; callers that build the database themselves store it here too. */
        @JvmField
        @Volatile
        var instance: AppDatabase? = null

        /** The one database of the app, built on first use; callers query it on any thread. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(AppDatabase::class) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "pet")
                    .allowMainThreadQueries()
                    .addMigrations(PetMigration1To2(), PetMigration2To3())
                    .build()
                    .also { instance = it }
            }
    }
}
