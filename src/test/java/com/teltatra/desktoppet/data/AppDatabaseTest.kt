/*
 * Tests the Room database behind AppDatabase.getInstance. The pet, active-pet and max-size DAOs
 * are taken through insert, query, update and delete, and a hand-built version 1 file is upgraded
 * to version 3. The database is reset after each test, so neither the singleton nor the file
 * carries over.
 */
package com.teltatra.desktoppet.data

import android.database.sqlite.SQLiteDatabase
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.entity.PetMaxSize
import com.teltatra.desktoppet.data.local.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * Builds a Pet whose text fields are derived from its id, with type "normal" unless another is
     * given.
     */
    private fun pet(id: Int, created: Long, type: String? = "normal") =
        Pet(id, "pet$id", null, "about $id", "$id.zip", false, false, "$id/icon.png", "$id/thumb.png", created, action = null, type = type)

    @Test
    fun petsActivePetsAndMaxSizesAreWrittenReadUpdatedAndDeleted() {
        val db = AppDatabase.getInstance(context)
        val pets = db.petDao()
        pets.insert(pet(2, created = 20))
        pets.insert(pet(1, created = 10))
        pets.insert(pet(3, created = 30, type = "diy"))
        // getAll returns ids 1, 2 although they were inserted as 2, 1, and it leaves out pet 3,
        // whose type is "diy".
        assertEquals(listOf(1, 2), pets.getAll().map { it.id })
        pets.renameById("Rex", 1)
        pets.unlockSpecial(1)
        pets.unlockSpecial2(1)
        val renamed = pets.getById(1)!!
        assertEquals("Rex", renamed.localName)
        // Both unlock calls clear their lock flags on pet 1.
        assertTrue(!renamed.specialLock && !renamed.special2Lock)
        // update writes the whole row, so the changed action can be read back through
        // getActionById.
        pets.update(renamed.copy(name = "Dog", action = "{\"sit\":1}"))
        assertEquals("{\"sit\":1}", pets.getActionById(1))
        pets.delete(renamed)
        assertNull(pets.getById(1))

        val active = db.activePetDao()
        active.insert(ActivePet(0, 2, createTime = 5, type = null))
        active.insert(ActivePet(0, 1, createTime = 1, type = "normal"))
        // Rows come back as pets 1, 2 although pet 2 was inserted first. Their createTime values 1
        // and 5 agree with that order.
        assertEquals(listOf(1, 2), active.getAll().map { it.petID })
        active.hideByPetId(1)
        // Hiding pet 1 leaves only pet 2 in getActive, and showByPetId brings pet 1 back.
        assertEquals(listOf(2), active.getActive().map { it.petID })
        active.showByPetId(1)
        // getById looks up by pet id: the row it returns has petID 1.
        val first = active.getById(1)!!
        active.update(first.copy(size = 2.0))
        assertEquals(2.0, active.getById(1)!!.size, 0.0)
        // The rows got ids 1 for pet 2 and 2 for pet 1. For the table to end empty, removeById(2)
        // must match pet id 2, not row id 2.
        active.removeById(2)
        active.delete(first)
        assertTrue(active.getAll().isEmpty())

        val sizes = db.petMaxSizeDao()
        // A pet with no max-size row reads as 0.
        assertEquals(0, sizes.getMaxSize(7))
        sizes.insert(PetMaxSize(7, 120))
        sizes.update(PetMaxSize(7, 240))
        assertEquals(240, sizes.getMaxSize(7))
        // Delete matches the row by pet 7, so the size 0 in the object passed need not match the
        // stored 240.
        sizes.delete(PetMaxSize(7, 0))
        assertEquals(0, sizes.getMaxSize(7))
    }

    @Test
    fun versionOneDatabaseMigratesToThreeAndKeepsItsRows() {
        val file = context.getDatabasePath("pet").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `pet` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `local_name` TEXT, `description` TEXT NOT NULL, `data_url` TEXT NOT NULL, `is_lock` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `list_icon` TEXT NOT NULL, `thumb_url` TEXT NOT NULL, `created` INTEGER NOT NULL, `special_lock` INTEGER NOT NULL, `special2_lock` INTEGER NOT NULL, `have_seen_ad` INTEGER NOT NULL, `is_update_zip_url` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `active_pet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `size` REAL NOT NULL, `speed` REAL NOT NULL, `create_time` INTEGER NOT NULL, `is_hide` INTEGER NOT NULL)")
            v1.execSQL("CREATE UNIQUE INDEX `index_active_pet_pet_id` ON `active_pet` (`pet_id`)")
            v1.execSQL("INSERT INTO pet VALUES (5, 'Cat', 'Kitty', 'a cat', '5.zip', 0, 1, 'i', 't', 50, 1, 1, 0, 0)")
            v1.execSQL("INSERT INTO active_pet (pet_id, size, speed, create_time, is_hide) VALUES (5, 1.0, 1.5, 9, 0)")
            // Setting the user version to 1 makes the getInstance call below migrate from 1.
            v1.version = 1
        }

        val db = AppDatabase.getInstance(context)

        val cat = db.petDao().getById(5)!!
        assertEquals("Kitty", cat.localName)
        // is_vip 1 is kept as isVip, and isLeft, which has no column in version 1, reads false.
        assertTrue(cat.isVip && !cat.isLeft)
        assertNull(cat.type)
        // The active row got id 1 from autoincrement, and it is found by its pet id 5.
        assertEquals(5, db.activePetDao().getById(5)!!.petID)
        // The max-size table exists after migration but has no row for pet 5, so the result is 0.
        assertEquals(0, db.petMaxSizeDao().getMaxSize(5))
        // The migrated file now reports schema version 3.
        assertEquals(3, db.openHelper.readableDatabase.version)
    }
}
