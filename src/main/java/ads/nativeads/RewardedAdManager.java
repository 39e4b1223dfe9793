package ads.nativeads;

import ads.admob.AdmobRewardedLoader;
import ads.admob.InterstitialLoadCallback;
import app.ads.rewarded.RewardedLoadCallback;
import ads.api.RewardAdApi;
import ads.core.AdConfig;
import ads.core.AdEvent;
import ads.core.AdManager;
import ads.util.AdPolicy;
import ads.util.RevenueTracker;
import sdk.api.SdkFacade;
import app.tasks.FallbackCallback;
import loading.AdLoadHandler;
import log.Logger;
import rewards.RewardResultHandler;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Objects;

/**
 * Loads and shows rewarded ads for one placement. It tries AdMob first and falls back to the Topon
 * path. One instance keeps a single ATRewardVideoAd and its listener across shows.
 */
public class RewardedAdManager implements RewardAdApi {

    public ATRewardVideoAd rewardVideoAd;
    public RewardAdApi.ShowResultCallback loadCallback;
    public Dialog loadingDialog;
    /**
     * Set only by onReward and cleared before each Topon load. Its value at close is what the
     * reward listener receives.
     */
    public boolean rewarded = false;
    public RewardAdApi.RewardCloseListener rewardCallback;
    public AdmobRewardedLoader adState;
    public Activity activity;
    public int layoutId;
    public String placementId;

    public RewardedAdManager(Activity activity, String placementId, int layoutId) {
        this.activity = activity;
        this.placementId = placementId;
        this.layoutId = layoutId;
        this.adState = new AdmobRewardedLoader();
    }

    /**
     * Preloads an ad and calls onLoadFinished when an ad is ready, when nothing is enabled, or
     * when nothing is configured. The callback is stored for the Topon listener. A non-null
     * callback must be an AdLoadHandler, since every report casts it. Passing null preloads with
     * no report.
     */
    public void show(final RewardAdApi.ShowResultCallback loadCallback) {
        this.loadCallback = loadCallback;
        // A disabled placement still completes the callback, so a caller waiting on it is not left
        // hanging.
        if (!AdManager.isPlacementEnabled(placementId)) {
            if (this.loadCallback != null) {
                ((AdLoadHandler) this.loadCallback).onLoadFinished();
            }
            return;
        }
        // Test mode forces the AdMob path even when AdMob is unavailable, switched off by config,
        // or refused by policy.
        if ((!AdManager.isAdmobAvailable() || !AdConfig.getBoolean("admob_show", false) || !AdPolicy.isAllowed(activity)) && !AdConfig.testMode) {
            loadTopon();
            return;
        }
        AdmobRewardedLoader loader = adState;
        Activity act = activity;
        RewardAdApi.ShowResultCallback callback = this.loadCallback;
        FallbackCallback fallback = new FallbackCallback(this);
        Objects.requireNonNull(loader);
        // Unit ids are read again on every call, so a config change applies to the next show.
        loader.interstitialUnitId = AdManager.getAdmobUnitId("reward_inter_1");
        loader.rewardedUnitId = AdManager.getAdmobUnitId("reward_1");
        if (AdConfig.testMode) {
            // Google's sample ad units in test mode
            if (!AdConfig.useRealInterstitial) {
                loader.interstitialUnitId = "ca-app-pub-3940256099942544/5354046379";
            }
            loader.rewardedUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        // The rewarded-interstitial unit takes priority. The plain rewarded unit is used only when
        // the interstitial id is empty.
        if (!loader.interstitialUnitId.isEmpty()) {
            // An ad that is already loaded is reported at once instead of requesting another.
            if (loader.interstitialAd != null) {
                if (callback != null) ((AdLoadHandler) callback).onLoadFinished();
            } else {
                AdEvent.AdEventParams requestParams = new AdEvent.AdEventParams();
                requestParams.admobReal = null;
                requestParams.admobRealSpot = null;
                requestParams.errorCode = 0;
                requestParams.adId = loader.interstitialUnitId;
                loader.trackEvent("adRequest", requestParams);
                long startTime = System.currentTimeMillis();
                // Reset before each load so the flag reflects only the ad about to load.
                loader.rewardEarned = false;
                AdRequest request = new AdRequest.Builder().build();
                // The load result reaches the caller through InterstitialLoadCallback, which also
                // holds the fallback. The adLoad event below is sent right after the request,
                // before the load completes.
                RewardedInterstitialAd.load(act, loader.interstitialUnitId, request, new InterstitialLoadCallback(loader, fallback, callback, startTime));
                AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
                loadParams.admobReal = null;
                loadParams.admobRealSpot = null;
                loadParams.loadTime = 0;
                loadParams.incrementalScore = androidx.databinding.a_2.a(1000L);
                loadParams.adId = loader.interstitialUnitId;
                loader.trackEvent("adLoad", loadParams);
            }
        } else if (!loader.rewardedUnitId.isEmpty()) {
            if (loader.rewardedAd != null) {
                if (callback != null) ((AdLoadHandler) callback).onLoadFinished();
            } else {
                AdEvent.AdEventParams requestParams = new AdEvent.AdEventParams();
                requestParams.admobReal = null;
                requestParams.admobRealSpot = null;
                requestParams.errorCode = 0;
                requestParams.adId = loader.rewardedUnitId;
                loader.trackEvent("adRequest", requestParams);
                long startTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                loader.rewardEarned = false;
                RewardedAd.load(act, loader.rewardedUnitId, request, new RewardedLoadCallback(loader, fallback, callback, startTime));
                AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
                loadParams.admobReal = null;
                loadParams.admobRealSpot = null;
                loadParams.loadTime = 0;
                loadParams.incrementalScore = androidx.databinding.a_2.a(1000L);
                loadParams.adId = loader.rewardedUnitId;
                loader.trackEvent("adLoad", loadParams);
            }
        } else {
            // With no AdMob unit configured, hand over to the fallback and still complete the
            // callback.
            fallback.onFallback();
            if (callback != null) ((AdLoadHandler) callback).onLoadFinished();
        }
    }



    /**
     * Requests the Topon rewarded video. The ad object and its listener are created only on the
     * first call. Later calls report a ready ad or load again.
     */
    public final void loadTopon() {
        AdEvent.AdEventParams p = new AdEvent.AdEventParams();
        p.adMobFill = null;
        p.admobReal = null;
        p.admobRealSpot = null;
        p.errorCode = 0;
        p.adId = placementId;
        trackEvent("adRequest", p);

        long startTime = System.currentTimeMillis();
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(activity, placementId);
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Logger.log("loadTopon onRewardedVideoAdLoaded ");
                    AdEvent.AdEventParams loadedParams = new AdEvent.AdEventParams();
                    loadedParams.adMobFill = null;
                    loadedParams.admobReal = null;
                    loadedParams.admobRealSpot = null;
                    // Fill time in whole seconds, truncated: 2700 ms gives 2.
                    loadedParams.fillTime = (System.currentTimeMillis() - startTime) / 1000;
                    loadedParams.loadTime = 0;
                    loadedParams.adId = placementId;
                    trackEvent("adFill", loadedParams);


                    if (loadCallback != null) ((AdLoadHandler) loadCallback).onLoadFinished();
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Logger.log(android.support.v4.media.f_2.d("loadTopon onRewardedVideoAdFailed ")
                            .append(adError.getFullErrorInfo()).toString());
                    AdEvent.AdEventParams errorParams = new AdEvent.AdEventParams();
                    errorParams.adMobFill = null;
                    errorParams.admobReal = null;
                    errorParams.admobRealSpot = null;
                    errorParams.errorCode = adError.getCode();
                    errorParams.errorMessage = adError.getPlatformMSG();
                    errorParams.loadTime = 0;
                    errorParams.adId = placementId;
                    trackEvent("adLoadFailed", errorParams);
                    if (loadCallback != null) ((AdLoadHandler) loadCallback).onLoadFinished();
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    AdManager.recordShow(placementId);
                    // Track AdShow
                    AdEvent.AdEventParams showParams = new AdEvent.AdEventParams();
                    showParams.adMobFill = androidx.lifecycle.n_2.q(atAdInfo.getNetworkFirmId());
                    showParams.admobReal = null;
                    showParams.admobRealSpot = atAdInfo.getScenarioId();
                    showParams.loadTime = 0;
                    showParams.adId = placementId;

                    trackEvent("adShow", showParams);

                    // Track AdRevenue
                    AdEvent.AdEventParams revenueParams = new AdEvent.AdEventParams();
                    revenueParams.adMobFill = androidx.lifecycle.n_2.q(atAdInfo.getNetworkFirmId());
                    revenueParams.admobReal = null;
                    revenueParams.admobRealSpot = atAdInfo.getScenarioId();
                    revenueParams.loadTime = 0;
                    revenueParams.adId = placementId;
                    revenueParams.revenue = atAdInfo.getPublisherRevenue();
                    revenueParams.revenueSource = atAdInfo.getCurrency();

                    trackEvent("adRevenue", revenueParams);
                    // The same publisher revenue goes into the event and the running total.
                    RevenueTracker.addRevenue(atAdInfo.getPublisherRevenue());




                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    AdEvent.AdEventParams errorParams = new AdEvent.AdEventParams();
                    errorParams.adMobFill = androidx.lifecycle.n_2.q(atAdInfo.getNetworkFirmId());
                    errorParams.admobReal = null;
                    errorParams.admobRealSpot = atAdInfo.getScenarioId();
                    errorParams.errorCode = adError.getCode();
                    errorParams.errorMessage = adError.getPlatformMSG();
                    errorParams.adId = placementId;
                    trackEvent("adShowFailed", errorParams);
                    // A failed play always reports no reward.
                    if (rewardCallback != null) {
                        ((RewardResultHandler) rewardCallback).onResult(false);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    // Reports whether onReward fired for this ad, then preloads the next one.
                    if (rewardCallback != null) {
                        ((RewardResultHandler) rewardCallback).onResult(rewarded);
                    }
                    // Passing null also clears loadCallback, so this load notifies no caller.
                    show(null);


                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

                    AdManager.recordClick(placementId);
                    // Track AdClick
                    AdEvent.AdEventParams clickParams = new AdEvent.AdEventParams();
                    clickParams.adMobFill = androidx.lifecycle.n_2.q(atAdInfo.getNetworkFirmId());
                    clickParams.admobReal = null;
                    clickParams.admobRealSpot = atAdInfo.getScenarioId();
                    clickParams.adId = placementId;
                    trackEvent("adClick", clickParams);

                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    // The only place the reward is granted; it is read when the ad closes.
                    rewarded = true;
                }
            });
        }
        // A ready ad is not reloaded, and rewarded keeps its current value.
        if (rewardVideoAd.isAdReady()) {
            if (loadCallback != null) ((AdLoadHandler) loadCallback).onLoadFinished();
        } else {
            // Cleared before loading so a reward from the last ad is not reported for the next
            // one.
            rewarded = false;
            rewardVideoAd.load();
            AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
            loadParams.adMobFill = null;
            loadParams.admobReal = null;
            loadParams.admobRealSpot = null;
            loadParams.errorCode = 0;
            loadParams.adId = placementId;
            loadParams.incrementalScore = androidx.databinding.a_2.a(1000L);
            trackEvent("adLoad", loadParams);
        }
    }

    /**
     * Every event sent through this method carries the same source, ad type and lifecycle tags.
     */
    public final void trackEvent(String eventName, AdEvent.AdEventParams params) {
        params.adSource = "Topon";
        params.adType = "Rewarded_Video";
        params.lifecycle = 3;
        AdEvent event = params.build();
        SdkFacade.logEvent(eventName, event.toParams());
    }

    /**
     * Shows a non-cancellable loading dialog and runs the callback after 1500 ms. With the dialog
     * disabled, the callback runs at once with no delay.
     */
    public final void showLoadingThen(Activity act, final DelayCallback completionCallback) {
        if (!AdConfig.isLoadingDialogEnabled()) {
            completionCallback.onDone();
            return;
        }
        // Dialog failures are only printed. The delayed callback is still scheduled, so the caller
        // always continues.
        try {
            loadingDialog = new Dialog(act);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            loadingDialog.setContentView(layoutId);
            loadingDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A Handler built without a Looper binds to the calling thread's looper, so this must run
        // on a thread that has one.
        new Handler().postDelayed(new DismissDialogRunnable(this, completionCallback), 1500);
    }

    /**
     * Runs once the loading delay has passed.
     */
    public interface DelayCallback {
        void onDone();
    }
}
