/*
 * A Room migration from schema version 2 to 3 that adds columns to pet and active_pet and creates
 * the pet_max_size table, all within one migrate call.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PetMigration2To3(
    startVersion: Int = 2,
    endVersion: Int = 3
) : Migration(startVersion, endVersion) {
    /**
     * Existing rows take the declared default for is_left and null for both new type columns,
     * since those TEXT columns have neither NOT NULL nor a default.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add is_left column
        database.execSQL(
            "ALTER TABLE `pet` " +
            " ADD COLUMN `is_left` INTEGER NOT NULL DEFAULT false"
        )
        // Add type column
        database.execSQL(
            "ALTER TABLE `pet` " +
            " ADD COLUMN `type` TEXT"
        )
        // Add type column
        database.execSQL(
            "ALTER TABLE `active_pet` " +
            " ADD COLUMN `type` TEXT"
        )

        // IF NOT EXISTS lets this step succeed when pet_max_size is already present; each row's
        // required max_size is keyed by a required integer id.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `pet_max_size` (" +
            "`id` INTEGER NOT NULL, " +
            "`max_size` INTEGER NOT NULL, " +
            "PRIMARY KEY(`id`))"
        )
    }
}
