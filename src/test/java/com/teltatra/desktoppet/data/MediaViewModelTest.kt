/*
 * Gives MediaViewModel a fake content provider registered under the authority media. It checks
 * that getMediaFolders groups the returned images by bucket name, with folders in first-seen order
 * and images within a folder in row order. The provider ignores selection, arguments and sort
 * order and answers every query with the same three rows.
 */
package com.teltatra.desktoppet.data

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import app.viewmodel.MediaViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaViewModelTest {
    /** The device's images, newest first, as MediaStore answers the album's query. */
    class Images : ContentProvider() {
        /**
         * The cursor takes whatever projection the view model asks for, and each row's six values
         * must line up with it, so a change to the query's columns means changing these rows too.
         */
        override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, order: String?) =
            MatrixCursor(columns).apply {
                addRow(arrayOf("c.jpg", "/sdcard/DCIM/c.jpg", 3L, 30L, "image/jpeg", "DCIM"))
                addRow(arrayOf("b.png", "/sdcard/Pictures/b.png", 2L, 20L, "image/png", "Pictures"))
                addRow(arrayOf("a.jpg", "/sdcard/DCIM/a.jpg", 1L, 10L, "image/jpeg", "DCIM"))
            }

        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val koin = startAppKoin()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun deviceImagesComeGroupedByFolder() {
        // Registering under media places this provider where MediaStore's content URIs resolve,
        // since their authority is media.
        Robolectric.setupContentProvider(Images::class.java, "media")
        val vm = koin.get<MediaViewModel>()
        vm.getMediaFolders()
        waitFor { vm.folders.value?.data != null }
        val folders = vm.folders.value!!.data!!
        assertEquals(listOf("DCIM", "Pictures"), folders.map { it.name })
        assertEquals(listOf("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"), folders[0].mediaList.map { it.path })
    }
}
