/*
 * Lets the user pick an image from the device's media folders, or take a photo, and hands its file
 * path to CropImageActivity. Folder data from MediaViewModel arrives in handleData, which keeps
 * the folder list, shows the first folder's items in a four-column grid behind a camera entry, and
 * fills the folder popup that opens under the title. Grid, folder and cover clicks are passed to
 * listener objects that receive this activity. A camera result comes back through
 * onActivityResult, which reads the photo's path from photoUri, opens the crop screen and closes
 * this one.
 */
package com.teltatra.desktoppet.ui.album

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import album.AlbumDismissListener
import album.ClickDispatcher
import album.FolderAdapter
import album.FolderSelectedAction
import album.MediaInfoAdapter
import album.MediaPickAction
import album.RequestCameraPermissionAction

import app.ads.NativeAdManager
import app.tasks.AdConstants

import com.teltatra.common.base.BaseActivity
import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.teltatra.desktoppet.ui.diy.CropImageActivity

import kotlinx.coroutines.launch

import layoutbinding.RecyclerBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import analytics.Analytics

import app.viewmodel.MediaViewModel

class AlbumActivity : BaseActivity<RecyclerBinding>() {
    /**
     * Queried in onActivityResult; nothing in this class assigns it, so it must be set before a
     * request-code-1 result arrives, or that result is ignored.
     */
    var photoUri: Uri? = null

    private val viewModel: MediaViewModel by viewModel()
    /**
     * In handleData this is the first folder's list, stored before showMediaList adds the camera
     * entry to its own copy.
     */
    var mediaList: List<MediaInfo>? = null
    /**
     * Holds the latest non-empty folder list; stays null until the first successful load that has
     * folders.
     */
    var folders: List<MediaFolder>? = null
    val folderAdapter by lazy { FolderAdapter() }
    val mediaAdapter by lazy { MediaInfoAdapter() }
    /**
     * Built on the first title tap. A missing recyclerView in the popup layout throws at that
     * point. The popup spans the screen width, is focusable and has a background drawable with
     * outside touches enabled, so touching outside closes it and calls AlbumDismissListener.
     */
    val popupWindow by lazy {
        val view = layoutInflater.inflate(R.layout.album_popup, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as ConstraintLayout
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = folderAdapter
        folderAdapter.folderClickListener = FolderSelectedAction(this)
        PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            isTouchable = true
            isFocusable = true
            setOnDismissListener(AlbumDismissListener(this@AlbumActivity))
        }
    }

    /**
     * Registers the folder observer and sets up the grid before the folder load is launched; the
     * title tap is what later builds the popup.
     */
    override fun init() {
        Analytics.logEvent("DiyPhotoListPageView")
        Analytics.observe(this, viewModel.folders, ::handleData)

        vb.apply {
            // With four columns, position 0 always holds the camera entry added in showMediaList.
            itemList.layoutManager = GridLayoutManager(this@AlbumActivity, 4)
            itemList.adapter = mediaAdapter
        }
        mediaAdapter.itemClickListener = MediaPickAction(this)
        mediaAdapter.takePhotoListener = RequestCameraPermissionAction(this)

        // The load runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this activity's.
        viewModel.viewModelScope.launch {
            viewModel.getMediaFolders()
        }
        vb.apply {
            coverImage.setOnClickListener(ClickDispatcher(this@AlbumActivity, 0))
            // The folder list drops below the title bar while the arrow turns over.
            titleView.setOnClickListener {
                popupWindow.showAsDropDown(titleView)
                iconImage.animate().rotation(180f).setDuration(50).start()
            }
        }
    }

    /**
     * Only a Success with a non-empty list changes anything; Loading, Failure and an empty result
     * leave the grid and popup as they were. Example: folders A with 12 items and B with 3 give a
     * grid of 13 entries and a popup with 2 rows.
     */
    private fun handleData(resource: Resource<List<MediaFolder>>) {
        when (resource) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // This check also keeps get(0) from failing on an empty list.
                if (!resource.data.isNullOrEmpty()) {
                    folders = resource.data
                    // The first folder is shown by default
                    val mediaInfos = folders?.get(0)?.mediaList
                    mediaList = mediaInfos
                    showMediaList(mediaInfos)
                    folderAdapter.submitList(folders)
                }
            }
            is Resource.Failure -> {}
            else -> {}
        }
    }

    /**
     * Each lookup stores its id in id before searching, so the exception names the first missing
     * view. All seven child views must exist and the root must be a ConstraintLayout.
     */
    override fun createBinding(): RecyclerBinding {
        val view = layoutInflater.inflate(2131558428, null, false)
        var id = 2131362227
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362227)
        if (titleView != null) {
            id = 2131362387
            val flNative = ViewBindings.findChildViewById<FrameLayout>(view, 2131362387)
            if (flNative != null) {
                id = 2131362456
                val coverImage = ViewBindings.findChildViewById<ImageView>(view, 2131362456)
                if (coverImage != null) {
                    id = 2131362478
                    val iconImage = ViewBindings.findChildViewById<ImageView>(view, 2131362478)
                    if (iconImage != null) {
                        id = 2131362836
                        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362836)
                        if (itemList != null) {
                            id = 2131363261
                            val textView = ViewBindings.findChildViewById<TextView>(view, 2131363261)
                            if (textView != null) {
                                id = 2131363309
                                val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131363309)
                                if (secondTextView != null) {
                                    return RecyclerBinding(view as ConstraintLayout, titleView, flNative, coverImage,
                                            iconImage, itemList, textView, secondTextView)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null list leaves the grid unchanged. The items are copied so the caller's list keeps no
     * camera entry; for 5 items the adapter gets 6, with the camera entry at index 0.
     */
    fun showMediaList(mediaList: List<MediaInfo>?) {
        if (mediaList == null) return

        val list = mutableListOf<MediaInfo>()
        list.addAll(mediaList)
        // The first grid entry opens the camera
        list.add(0, MediaInfo("take photo", "take photo", 0L, 0L, "take photo"))
        mediaAdapter.submitList(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or other result falls through to super with the album left open. The super
        // call runs in every case.
        if (requestCode == 1 && resultCode == RESULT_OK && photoUri != null) {
            val cursor = contentResolver.query(photoUri!!, null, null, null, null)
            // The path comes from the DATA column of the first row. With no cursor or no rows, an
            // empty path is still passed on. The cursor is closed on every path.
            val path = cursor.use {
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.getString(columnIndex)
                } else {
                    ""
                }
            }

            val intent = Intent(this, CropImageActivity::class.java)
            intent.putExtra("image_path", path)
            startActivity(intent)

            // The album is closed, so going back from the crop screen does not return here.
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A native ad is requested into flNative on every resume, with the ad layout and the default
     * layout given.
     */
    override fun onResume() {
        super.onResume()

        NativeAdManager.logTrigger("native_diy_album")
        NativeAdManager.show("YOUR_ALBUM_NATIVE_PLACEMENT_ID", vb.flNative, R.layout.ad_native_normal_layout,
                R.layout.ad_native_default_layout, AdConstants.DEFAULT_CALLBACK)
    }
}
