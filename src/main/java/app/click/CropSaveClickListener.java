/*
 * Click handler switched on a fixed mode, with owner cast per branch. Its main branch confirms a
 * crop: it snapshots the CropToView through its drawing cache and masks the snapshot to the circle
 * in cropRect. It then cuts out that square and hands it to ProcessCropActivity through a static
 * field before finishing the crop screen. Other modes dismiss a VideoAuthorizePopup, advance the
 * fourth guide page behind an interstitial, or open the privacy page from settings.
 */
package app.click;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import analytics.Analytics;
import app.ads.InterstitialManager;
import com.teltatra.desktoppet.ui.diy.CropImageActivity;
import com.teltatra.desktoppet.ui.diy.ProcessCropActivity;
import com.teltatra.desktoppet.ui.guide.Guide4Activity;
import com.teltatra.desktoppet.ui.setting.SettingActivity;
import com.teltatra.desktoppet.widget.CropToView;

import guide.Guide4Callback;

import layoutbinding.CropBinding;

public final class CropSaveClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; owner must be the type that branch casts to.
     */
    public final int mode;

    public final Object owner;

    public CropSaveClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* VideoAuthorizePopup专用 */
            case 0: {
                VideoAuthorizePopup dialog = (VideoAuthorizePopup) owner;
                dialog.dismiss();
                return;
            }
            /*CropImageActivity专用*/
            case 1: {
                CropImageActivity activity = (CropImageActivity) owner;
                Bundle bundle = new Bundle();
                // "confirm" pairs with the "cancel" value logged for the same event by
                // CropClickListener.
                bundle.putString("button", "confirm");
                Analytics.logEvent("DiyCopePageClick", bundle);
                CropToView cropView = ((CropBinding) activity.getBinding()).cropView;
                // capturing stays true while the cache is built and composited, and is reset once
                // the masked image is drawn.
                cropView.capturing = true;
                // Destroying the old cache first makes buildDrawingCache render the view's present
                // state instead of reusing an earlier bitmap.
                cropView.destroyDrawingCache();cropView.setDrawingCacheEnabled(true);cropView.buildDrawingCache();
                Bitmap originImg = cropView.getDrawingCache();
                // Blank canvas the size of the whole view, so cache pixels and cropRect
                // coordinates line up with no offset.
                Bitmap canvasBitmap = Bitmap.createBitmap(cropView.getWidth(),cropView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(canvasBitmap);
                Paint paint = new Paint();paint.setAntiAlias(true);
                RectF cropRect = cropView.cropRect;
                // Opaque circle centred in cropRect with radius half its height; a rect at left
                // 100, top 200, 300 by 300 gives centre 250,350 and radius 150.
                canvas.drawCircle(cropRect.left + (cropRect.width() / 2.f), cropRect.top + (cropRect.height() / 2.f), cropView.cropRect.height() / 2.f,paint);
                // SRC_IN keeps source pixels only where the canvas already has alpha, so the next
                // draw shows the image inside the circle and leaves it transparent outside.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(originImg, 0f, 0f, paint);
                cropView.capturing = false;// set capturing status.
                // The float rect is truncated to ints, so left 100.7 becomes 100; createBitmap
                // throws IllegalArgumentException if that area reaches past the canvas.
                Bitmap resultBitmap = Bitmap.createBitmap(canvasBitmap,(int) cropRect.left,(int) cropRect.top, (int) cropRect.width(),(int) cropView.cropRect.height());
                // The bitmap goes through a static field instead of an intent extra, so it never
                // has to fit into the intent.
                ProcessCropActivity.cropBitmap = resultBitmap;
                ActivityUtils.startActivity(ProcessCropActivity.class);
                // Finishing after the start leaves ProcessCropActivity in place of the crop
                // screen.
                activity.finish();
                return;
            }
            /* Guide4Activity */
            case 2: {
                Guide4Activity activity = (Guide4Activity) owner;
                Analytics.logEvent("Guide4PageClick");
                // The next guide step is wrapped in a Guide4Callback and runs through the
                // interstitial manager.
                InterstitialManager.INSTANCE.showInterstitial(activity, "inter_guide4",false, new Guide4Callback(activity));
                return;
            }
            /* SettingActivity */
            default: {
                // Any mode above 2 or below 0 lands here.
                SettingActivity activity = (SettingActivity) owner;
                activity.trackClick("privacy");
                String url = "https://sites.example/view/privacy";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Opened as an ACTION_VIEW intent through ActivityUtils, with the settings
                // activity as context.
                ActivityUtils.startActivity(activity, intent);
            }
        }
    }
}
