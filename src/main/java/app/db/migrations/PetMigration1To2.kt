/*
 * A Room migration from schema version 1 to 2 that adds a nullable TEXT column named action to the
 * pet table, leaving existing rows with null in it.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PetMigration1To2(startVersion : Int = 1, endVersion : Int = 2): Migration(startVersion,endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `pet` " +
            " ADD COLUMN `action` TEXT ")
    }
}
