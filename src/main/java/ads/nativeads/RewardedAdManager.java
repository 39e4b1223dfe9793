/*
 * Loads and tracks a rewarded ad for one placement, using either an AdMob rewarded loader or a
 * Topon rewarded video. load picks the source. A disabled placement just reports finished. If any
 * AdMob check fails outside test mode, the Topon path runs. Otherwise AdMob is used, with the
 * rewarded interstitial unit tried before the rewarded unit. The Topon ad and its listener are
 * built once and reused, and they share loadCallback, rewarded and startTime with loadTopon. A
 * close reports the reward and preloads again through load(null). showLoadingThen can put a timed
 * loading dialog in front of a caller's next step.
 */
package ads.nativeads;

import app.ads.rewarded.RewardedInterstitialLoadCallback;
import app.ads.rewarded.RewardedLoadCallback;
import adapi.RewardAdApi;
import config.AdConfig;
import adevents.AdEvent;
import adcore.AdManager;
import adutil.AdNetworkRegistry;
import adutil.AdPolicy;
import revenue.RevenueTracker;
import sdk.api.SdkFacade;
import logging.Logger;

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

public class RewardedAdManager implements RewardAdApi {

    /**
     * Created on the first loadTopon call and kept, with its listener, for all later loads.
     */
    public ATRewardVideoAd rewardVideoAd;
    /**
     * The latest callback passed to load; the Topon listener reads this field when an event
     * arrives, so any later load call replaces the one it reports to.
     */
    public RewardAdApi.ShowResultCallback loadCallback;
    public Dialog loadingDialog;
    /**
     * Set only by onReward and cleared on each Topon load request. Its value at close is what the
     * reward listener receives.
     */
    public boolean rewarded = false;
    /**
     * Receives the reward outcome on close, and false when playback fails.
     */
    public RewardAdApi.RewardCloseListener rewardCallback;
    public app.ads.rewarded.AdmobRewardedLoader admobLoader;
    public Activity activity;
    public int layoutId;
    public String placementId;
    /** When the latest Topon load was requested; the shared listener measures fill time from it. */
    public long startTime;

    public RewardedAdManager(Activity activity, String placementId, int layoutId) {
        this.activity = activity;
        this.placementId = placementId;
        this.layoutId = layoutId;
        this.admobLoader = new app.ads.rewarded.AdmobRewardedLoader();
    }

    /**
     * Preloads an ad and calls onLoadFinished when an ad is ready, when nothing is enabled, or
     * when nothing is configured. The callback is stored for the Topon listener. Passing null
     * preloads with no report.
     */
    public void load(final RewardAdApi.ShowResultCallback loadCallback) {
        this.loadCallback = loadCallback;
        // A disabled placement counts as finished, so a waiting caller goes on without an ad.
        if (!AdManager.isPlacementEnabled(placementId)) {
            if (this.loadCallback != null) {
                this.loadCallback.onLoadFinished();
            }
            return;
        }
        // Topon is used when AdMob is unavailable, admob_show is off, or the policy check fails,
        // unless test mode forces the AdMob path; for example, with admob_show false and test mode
        // off, loadTopon runs.
        if ((!AdManager.isAdmobAvailable() || !AdConfig.getBoolean("admob_show", false) || !AdPolicy.isAllowed(activity)) && !AdConfig.testMode) {
            loadTopon();
            return;
        }
        app.ads.rewarded.AdmobRewardedLoader loader = admobLoader;
        RewardAdApi.ShowResultCallback callback = this.loadCallback;
        // The adapter wraps this manager; it goes to both AdMob load callbacks and is called
        // directly when no unit id is set.
        CallbackAdapter fallback = new CallbackAdapter(this);
        Objects.requireNonNull(loader);
        // Unit ids are read again on every call, so a config change applies to the next load.
        loader.rewardedInterstitialAdUnitId = AdManager.getAdmobUnitId("reward_inter_1");
        loader.rewardedAdUnitId = AdManager.getAdmobUnitId("reward_1");
        if (AdConfig.testMode) {
            // Google's sample ad units in test mode
            if (!AdConfig.useRealInterstitial) {
                loader.rewardedInterstitialAdUnitId = "ca-app-pub-3940256099942544/5354046379";
            }
            loader.rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        // The rewarded interstitial unit wins whenever its id is non-empty; the plain rewarded
        // unit is used only when it is empty.
        if (!loader.rewardedInterstitialAdUnitId.isEmpty()) {
            // An ad that is already loaded is reported as finished with no new request or events.
            if (loader.rewardedInterstitialAd != null) {
                if (callback != null) callback.onLoadFinished();
            } else {
                AdEvent.AdEventParams requestParams = new AdEvent.AdEventParams();
                requestParams.extra = null;
                requestParams.scenarioId = null;
                requestParams.errorCode = 0;
                requestParams.adUnitId = loader.rewardedInterstitialAdUnitId;
                loader.reportEvent("adRequest", requestParams);
                long startTime = System.currentTimeMillis();
                // The earned-reward flag is reset before each new request.
                loader.userEarnedReward = false;
                AdRequest request = new AdRequest.Builder().build();
                // The load result reaches the caller through RewardedInterstitialLoadCallback, which also
                // holds the fallback. The adLoad event below is sent right after the request,
                // before the load completes.
                RewardedInterstitialAd.load(activity, loader.rewardedInterstitialAdUnitId, request, new RewardedInterstitialLoadCallback(loader, fallback, callback, startTime));
                AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
                loadParams.extra = null;
                loadParams.scenarioId = null;
                loadParams.status = 0;
                // Epoch seconds, unlike the millisecond startTime handed to the callback.
                loadParams.requestTime = System.currentTimeMillis() / 1000L;
                loadParams.adUnitId = loader.rewardedInterstitialAdUnitId;
                loader.reportEvent("adLoad", loadParams);
            }
        } else if (!loader.rewardedAdUnitId.isEmpty()) {
            // Same sequence as above for the plain rewarded unit.
            if (loader.rewardedAd != null) {
                if (callback != null) callback.onLoadFinished();
            } else {
                AdEvent.AdEventParams requestParams = new AdEvent.AdEventParams();
                requestParams.extra = null;
                requestParams.scenarioId = null;
                requestParams.errorCode = 0;
                requestParams.adUnitId = loader.rewardedAdUnitId;
                loader.reportEvent("adRequest", requestParams);
                long startTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                loader.userEarnedReward = false;
                RewardedAd.load(activity, loader.rewardedAdUnitId, request, new RewardedLoadCallback(loader, fallback, callback, startTime));
                AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
                loadParams.extra = null;
                loadParams.scenarioId = null;
                loadParams.status = 0;
                loadParams.requestTime = System.currentTimeMillis() / 1000L;
                loadParams.adUnitId = loader.rewardedAdUnitId;
                loader.reportEvent("adLoad", loadParams);
            }
        } else {
            // With both ids empty, the fallback runs first and then the caller's callback.
            fallback.onLoadFinished();
            if (callback != null) callback.onLoadFinished();
        }
    }



    /**
     * Each call reports adRequest and restarts the fill timer, even when a ready ad means no
     * network load follows.
     */
    public final void loadTopon() {
        AdEvent.AdEventParams p = new AdEvent.AdEventParams();
        p.networkName = null;
        p.extra = null;
        p.scenarioId = null;
        p.errorCode = 0;
        p.adUnitId = placementId;
        trackEvent("adRequest", p);

        startTime = System.currentTimeMillis();
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(activity, placementId);
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Logger.log("loadTopon onRewardedVideoAdLoaded ");
                    AdEvent.AdEventParams loadedParams = new AdEvent.AdEventParams();
                    loadedParams.networkName = null;
                    loadedParams.extra = null;
                    loadedParams.scenarioId = null;
                    // Measured from the startTime of the most recent loadTopon call, in whole
                    // seconds.
                    loadedParams.fillTime = (System.currentTimeMillis() - startTime) / 1000;
                    loadedParams.status = 0;
                    loadedParams.adUnitId = placementId;
                    trackEvent("adFill", loadedParams);


                    if (loadCallback != null) loadCallback.onLoadFinished();
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Logger.log("loadTopon onRewardedVideoAdFailed " + adError.getFullErrorInfo());
                    AdEvent.AdEventParams errorParams = new AdEvent.AdEventParams();
                    errorParams.networkName = null;
                    errorParams.extra = null;
                    errorParams.scenarioId = null;
                    errorParams.errorCode = Integer.valueOf(adError.getCode());
                    errorParams.errorMessage = adError.getPlatformMSG();
                    errorParams.status = 0;
                    errorParams.adUnitId = placementId;
                    trackEvent("adLoadFailed", errorParams);
                    // A failed load still reports finished, so the caller stops waiting; no retry
                    // happens here.
                    if (loadCallback != null) loadCallback.onLoadFinished();
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    // On play start the show is recorded, then adShow and adRevenue are sent with
                    // the network and scenario of the ad that played.
                    AdManager.recordShow(placementId);
                    // Track AdShow
                    AdEvent.AdEventParams showParams = new AdEvent.AdEventParams();
                    showParams.networkName = AdNetworkRegistry.networkName(atAdInfo.getNetworkFirmId());
                    showParams.extra = null;
                    showParams.scenarioId = atAdInfo.getScenarioId();
                    showParams.status = 0;
                    showParams.adUnitId = placementId;

                    trackEvent("adShow", showParams);

                    // Track AdRevenue
                    AdEvent.AdEventParams revenueParams = new AdEvent.AdEventParams();
                    revenueParams.networkName = AdNetworkRegistry.networkName(atAdInfo.getNetworkFirmId());
                    revenueParams.extra = null;
                    revenueParams.scenarioId = atAdInfo.getScenarioId();
                    revenueParams.status = 0;
                    revenueParams.adUnitId = placementId;
                    revenueParams.revenue = atAdInfo.getPublisherRevenue();
                    revenueParams.currency = atAdInfo.getCurrency();

                    trackEvent("adRevenue", revenueParams);
                    // Publisher revenue is added as given, with no micros conversion.
                    RevenueTracker.addRevenue(atAdInfo.getPublisherRevenue());




                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    AdEvent.AdEventParams errorParams = new AdEvent.AdEventParams();
                    errorParams.networkName = AdNetworkRegistry.networkName(atAdInfo.getNetworkFirmId());
                    errorParams.extra = null;
                    errorParams.scenarioId = atAdInfo.getScenarioId();
                    errorParams.errorCode = Integer.valueOf(adError.getCode());
                    errorParams.errorMessage = adError.getPlatformMSG();
                    errorParams.adUnitId = placementId;
                    trackEvent("adShowFailed", errorParams);
                    // A failed playback always reports false, whatever the rewarded flag holds.
                    if (rewardCallback != null) {
                        rewardCallback.onResult(false);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    if (rewardCallback != null) {
                        rewardCallback.onResult(rewarded);
                    }
                    // load(null) also sets loadCallback to null, so the earlier caller is not told
                    // about the next fill.
                    load(null);


                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

                    AdManager.recordClick(placementId);
                    // Track AdClick
                    AdEvent.AdEventParams clickParams = new AdEvent.AdEventParams();
                    clickParams.networkName = AdNetworkRegistry.networkName(atAdInfo.getNetworkFirmId());
                    clickParams.extra = null;
                    clickParams.scenarioId = atAdInfo.getScenarioId();
                    clickParams.adUnitId = placementId;
                    trackEvent("adClick", clickParams);

                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    rewarded = true;
                }
            });
        }
        // Cleared whether the next ad is ready or loads, so a reward from the last ad is not
        // reported for the next one.
        rewarded = false;
        // A ready ad is not reloaded.
        if (rewardVideoAd.isAdReady()) {
            // Only adRequest is sent for a ready ad; adLoad is sent only when a real load starts.
            if (loadCallback != null) loadCallback.onLoadFinished();
        } else {
            rewardVideoAd.load();
            AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
            loadParams.networkName = null;
            loadParams.extra = null;
            loadParams.scenarioId = null;
            loadParams.errorCode = 0;
            loadParams.adUnitId = placementId;
            loadParams.requestTime = System.currentTimeMillis() / 1000L;
            trackEvent("adLoad", loadParams);
        }
    }

    /**
     * Stamps the Topon platform, the format and type code 3 onto the given params, changing them
     * in place, before logging.
     */
    public final void trackEvent(String eventName, AdEvent.AdEventParams params) {
        params.platform = "Topon";
        params.adFormat = "Rewarded_Video";
        params.adTypeCode = 3;
        SdkFacade.logEvent(eventName, params.build().toParams());
    }

    /**
     * With the dialog disabled, the callback runs at once on the calling thread; otherwise it runs
     * 1500 ms later through DismissDialogRunnable.
     */
    public final void showLoadingThen(Activity act, final DelayCallback completionCallback) {
        if (!AdConfig.isLoadingDialogEnabled()) {
            completionCallback.onDone();
            return;
        }
        // Dialog failures are printed and ignored; the delayed callback is still posted below.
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
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one.
        new Handler().postDelayed(new DismissDialogRunnable(this, completionCallback), 1500);
    }

    /**
     * Called once the optional loading delay is over.
     */
    public interface DelayCallback {
        void onDone();
    }
}
