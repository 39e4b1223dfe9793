/*
 * Walks the DIY path from the guide through the album to the crop screen, with Koin started per
 * test instance. Images is registered under the media authority, so the album's MediaStore queries
 * get three fixed rows. A camera insert is answered with row 9, whose query returns the path that
 * insert stored. album() registers the provider and waits until the album's folders are loaded.
 * clickItem settles the looper and lays a list out before tapping a row. The crop test takes its
 * result from ProcessCropActivity's static cropBitmap.
 */
package com.teltatra.desktoppet.ui.diy

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DiyAuthorizePopup
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.data.startAppKoin
import com.teltatra.desktoppet.data.stopAppKoin
import com.teltatra.desktoppet.data.waitFor
import com.teltatra.desktoppet.ui.album.AlbumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The DIY path up to the process screen: guide, album, crop. */
@RunWith(RobolectricTestRunner::class)
class DiyFlowTest {
    private val koin = startAppKoin()

    /** MediaStore's images: three in two folders; a photo the camera takes becomes row 9. */
    class Images : ContentProvider() {
        // Holds the path from the last insert; it is null until the camera path inserts, so a row
        // 9 query before that returns a null path.
        private var photo: String? = null

        // Row 9 gets only the data column; every other uri gets the three images under the
        // caller's own column list. That caller must ask for six columns, since
        // MatrixCursor.addRow rejects a row of another length.
        override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, order: String?) =
            if (uri.lastPathSegment == "9") MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(photo)) }
            else MatrixCursor(columns).apply {
                // Two rows share the DCIM value and one has Pictures, so the folder test expects
                // b.png as the only image in the Pictures folder.
                addRow(arrayOf("c.jpg", "/sdcard/DCIM/c.jpg", 3L, 30L, "image/jpeg", "DCIM"))
                addRow(arrayOf("b.png", "/sdcard/Pictures/b.png", 2L, 20L, "image/png", "Pictures"))
                addRow(arrayOf("a.jpg", "/sdcard/DCIM/a.jpg", 1L, 10L, "image/jpeg", "DCIM"))
            }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The album passes the path it means to write to, and that same path comes back from
            // the row 9 query after the capture.
            photo = values!!.getAsString(MediaStore.Images.Media.DATA)
            return Uri.withAppendedPath(uri, "9")
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun album(): AlbumActivity {
        Robolectric.setupContentProvider(Images::class.java, "media")
        // Setup returns before the images are loaded, so waitFor blocks until folders is non-null;
        // tapping earlier would find no rows.
        return Robolectric.buildActivity(AlbumActivity::class.java).setup().get().also { album -> waitFor { album.folders != null } }
    }

    @After
    fun tearDown() = stopAppKoin()

    private fun RecyclerView.clickItem(position: Int) {
        // Idling first runs posted adapter updates. The fixed 1080 by 4000 layout then gives the
        // list room to bind a view holder for the position, and the !! fails the test when there
        // is none.
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theGuideAsksForStorageThenOpensTheAlbum() {
        val guide = Robolectric.buildActivity(DIYGuideActivity::class.java).setup().get()
        // The save button shows the authorize popup first; only tapping the popup's button starts
        // the album and finishes the guide.
        guide.vb.saveButton.performClick()
        val popup = ShadowDialog.getLatestDialog() as DiyAuthorizePopup
        popup.findViewById<View>(2131362221)!!.performClick()
        assertEquals(AlbumActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun aDownloadPickedUnderAPrefixedDocumentIdLeavesTheGuideOpen() {
        val downloads = "com.android.providers.downloads.documents"
        // Registering a provider for the downloads authority lets the uri below resolve as a
        // document uri. Its id carries an msf: prefix, and the guide is expected to start nothing
        // and stay open.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = downloads } })
        val guide = Robolectric.buildActivity(DIYGuideActivity::class.java).setup().get()
        shadowOf(guide).callOnActivityResult(0, Activity.RESULT_OK, Intent().setData(DocumentsContract.buildDocumentUri(downloads, "msf:42")))
        assertEquals(null, shadowOf(guide).nextStartedActivity)
        assertFalse(guide.isFinishing)
    }

    @Test
    fun pickingAnImageFromAFolderOpensTheCropWithIt() {
        val album = album()
        // the folder switcher: the second folder's images follow the take-photo cell
        album.vb.titleView.performClick()
        (album.popupWindow.contentView as android.view.ViewGroup).getChildAt(0).let { (it as RecyclerView).clickItem(1) }
        // Position 1 of the folder switcher is Pictures. In the item list, position 0 is the
        // take-photo cell, so position 1 is that folder's first image.
        assertEquals("Pictures", album.vb.subtitleView.text)
        album.vb.itemList.clickItem(1)
        val crop = shadowOf(album).nextStartedActivity
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)
        assertEquals("/sdcard/Pictures/b.png", crop.getStringExtra("image_path"))
        assertTrue(album.isFinishing)
    }

    @Test
    fun aPhotoTakenWithTheCameraOpensTheCropWithIt() {
        // The camera permission and a mounted external storage are both set before the album
        // opens, so tapping the take-photo cell starts the capture intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val album = album()
        album.vb.itemList.clickItem(0)
        val camera = shadowOf(album).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The result carries no data, so the path handed to the crop must be the one the album
        // chose before capture: a Pictures file named from an eight-digit date and a six-digit
        // time.
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val path = shadowOf(album).nextStartedActivity.getStringExtra("image_path")!!
        assertTrue(path, path.matches(Regex(".*/Pictures/IMG_\\d{8}_\\d{6}\\.jpg")))
        assertTrue(album.isFinishing)
    }

    @Test
    fun theCropHandsACircleCutOfTheImageToTheProcessScreen() {
        // A 300 px solid red PNG in app storage gives the crop a real file to decode.
        val image = File(app.filesDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, Intent().putExtra("image_path", image.path)).setup().get()
        // The crop rect is read before confirming, and the cut bitmap must match its size
        // truncated to whole pixels.
        val rect = crop.vb.cropView.cropRect
        crop.vb.confirmButton.performClick()
        val face = ProcessCropActivity.cropBitmap!!
        assertEquals(rect.width().toInt(), face.width)
        assertEquals(rect.height().toInt(), face.height)
        // outside the circle nothing is kept
        assertEquals(0, Color.alpha(face.getPixel(0, 0)))
        assertEquals(ProcessCropActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(crop.isFinishing)
    }

    @Test
    fun cancellingTheCropClosesItThroughItsInterstitial() {
        // The path names no file, so the screen opens without an image; cancelling must still
        // finish it.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, Intent().putExtra("image_path", "/none.png")).setup().get()
        crop.vb.cancelButton.performClick()
        assertTrue(crop.isFinishing)
    }
}
