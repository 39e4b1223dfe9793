/*
 * Runs the DIY entry screen in one of two modes, read from the "type" extra and defaulting to the
 * intro. In intro mode it styles three step texts, plays an animated GIF and hands the button to a
 * permission-checking click listener. In album mode it skips the intro and goes to the album
 * screen, asking through a popup first when storage is not granted. A picked image is turned from
 * its Uri into a file path in onActivityResult, then passed as "image_path" to the crop screen
 * before this screen finishes. A native ad is shown into its container on every resume.
 */
package com.teltatra.desktoppet.ui.diy

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.ads.NativeAdManager
import app.tasks.AdConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.teltatra.common.base.BaseActivity
import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.ui.album.AlbumActivity
import layoutbinding.ActivityDiyGuideBinding
import app.click.DiyAuthorizePopup
import app.click.PermissionClickListener
import analytics.Analytics

class DIYGuideActivity : BaseActivity<ActivityDiyGuideBinding>() {

    companion object {
        const val TYPE_INTRO = 1   // 首次引导页
        const val TYPE_ALBUM = 2   // 相册选图
    }

    /**
     * Lazy, so the intent is read only on first use, which is inside init or onActivityResult.
     */
    private val type by lazy { intent.getIntExtra("type", TYPE_INTRO) }

    override fun createBinding(): ActivityDiyGuideBinding = ActivityDiyGuideBinding.inflate(layoutInflater)

    /**
     * Mode 1 builds the guide UI. Mode 2 leaves it unfilled and goes straight to the permission
     * and album flow. Any other value does neither.
     */
    override fun init() {
        Analytics.logEvent("DiyGuidePageView")
        when (type) {
            TYPE_ALBUM -> requestStoragePermission()
            TYPE_INTRO -> {
                vb.titleText.text = highlightTitle(getString(R.string.diy_guide_step1))
                vb.summaryText.text = highlightTitle(getString(R.string.diy_guide_step2))
                vb.valueText.text = highlightTitle(getString(R.string.diy_guide_step3))

                Glide.with(this)
                    .asGif()
                    .load(R.drawable.panda_diy)
                    .into(vb.iconView)

                vb.saveButton.setOnClickListener(PermissionClickListener(this, TYPE_INTRO))
            }
        }
    }

    /**
     * Styles the text up to and including the first colon, trying ASCII then full-width. For "Step
     * 1: Choose", the index is 6, so the spans cover 0..7, which is "Step 1:". With no colon, the
     * index becomes 0 and only the first character is styled.
     */
    private fun highlightTitle(title: String): SpannableString {
        // 查找冒号或中文冒号的位置，如果没有则只高亮第一个字符
        var index = title.indexOf(":")
        if (index < 0) index = title.indexOf("：")
        if (index < 0) index = 0

        val spannableString = SpannableString(title)
            .apply {
                // All three spans share the same range. EXCLUSIVE_INCLUSIVE means text inserted at
                // the span's end also takes the style.
                setSpan(
                    // 颜色
                    ForegroundColorSpan(Color.parseColor("#FF8A632F")),
                    0,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                setSpan(
                    // 设置字体大小（dp）
                    AbsoluteSizeSpan(20, true),
                    0,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                setSpan(
                    // 加粗
                    StyleSpan(Typeface.BOLD),
                    0,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        return spannableString
    }

    /**
     * Either path leaves this screen. The album route finishes it after starting the album, so
     * going back from the album does not return here. Cancelling the popup just finishes.
     */
    fun requestStoragePermission() {
        fun pickFromAlbum() {
            ActivityUtils.startActivity(AlbumActivity::class.java)
            finish()
        }

        if (PermissionUtils.isGranted("STORAGE")) {
            pickFromAlbum()
        } else {
            DiyAuthorizePopup(this).apply {
                onConfirm = { pickFromAlbum() }
                onCancel = { finish() }
            }.show()
        }
    }

    /**
     * Reads the DATA column of the first row. It returns "" when the cursor is null or empty, or
     * when the query throws, and callers treat "" as no image.
     */
    private fun queryDataPath(mediaUrl: Uri, selection: String?): String {
        var path = ""
        try {
            contentResolver.query(mediaUrl, null, selection, null, null)?.use {
                if (it.moveToFirst()) {
                    path = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Only request code 0 with RESULT_OK is handled. Other results leave the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val imagePath: String

            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // Document Uris are resolved by provider authority. Unknown authorities give
                    // "".
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        val documentId = DocumentsContract.getDocumentId(uri)
                        imagePath = when (uri.authority) {
                            "com.android.providers.media.documents" -> {
                                // A media document id has the form "type:number". For example,
                                // "image:42" yields "42", giving the selection "_id=42" against
                                // external images.
                                val id = documentId.split(":".toRegex()).toTypedArray()[1]
                                val selection = MediaStore.Images.Media._ID + "=" + id
                                queryDataPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    selection
                                )
                            }
                            "com.android.providers.downloads.documents" -> {
                                // Here the document id is parsed as a Long. A prefixed one (such
                                // as "msf:42") names no download row, so it resolves to no path.
                                val contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads//public_downloads"),
                                    documentId.toLongOrNull() ?: return
                                )
                                // The early return from toLongOrNull above leaves the whole
                                // method, so no crop screen is started.
                                queryDataPath(contentUri, null)
                            }
                            else -> ""
                        }
                    } else if ("content".equals(
                            uri.scheme,
                            ignoreCase = true
                        )
                    ) {
                        // A plain content Uri is queried directly for its DATA column.
                        imagePath = queryDataPath(uri, null)
                    } else if ("file".equals(
                            uri.scheme,
                            ignoreCase = true
                        )
                    ) {
                        // A file Uri already carries the path.
                        imagePath = uri.path ?: ""
                    } else {
                        imagePath = ""
                    }
                } else {
                    imagePath = ""
                }
            } else {
                // With no result data, album mode has nothing to show, so it closes. Intro mode
                // stays open.
                if (type == TYPE_ALBUM)
                    finish()
                imagePath = ""
            }

            // An empty path stops here without finishing, so the user remains on this screen.
            if (imagePath.isEmpty()) return

            // The crop screen gets the resolved path, and this screen closes so back does not
            // return to it.
            startActivity(Intent(this, CropImageActivity::class.java).also {
                it.putExtra("image_path", imagePath)
            })
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        NativeAdManager.logTrigger("native_diy_guide")
        NativeAdManager.show(
            "YOUR_DIY_GUIDE_NATIVE_PLACEMENT_ID", vb.flNative,
            R.layout.item_full_ad, R.layout.item_full_ad_loading, AdConstants.DEFAULT_CALLBACK
        )
    }
}
