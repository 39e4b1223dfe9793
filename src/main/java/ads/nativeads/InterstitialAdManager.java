/*
 * Loads and shows interstitial ads from AdMob or TopOn, holding at most one AdMob InterstitialAd
 * and one reusable ATInterstitial. load picks AdMob when config, policy and a non-empty unit ID
 * allow it, or when test mode is on, and TopOn otherwise; an AdMob load failure falls back to
 * loadTopon through InterstitialLoadCallback. show prefers a held AdMob ad, then a ready TopOn ad
 * (optionally after a loading dialog and a 1.5 second delay), and otherwise reloads and closes at
 * once. Every report passes through reportAdMob or reportTopon into reportEvent, which adds format
 * fields. Each load call replaces loadCallback, including the load(null) made after an impression,
 * and each show call replaces listener.
 */
package ads.nativeads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adapi.InterstitialAdApi;
import config.AdConfig;
import adevents.AdEvent;
import adcore.AdManager;
import adcore.AdPrefs;
import adutil.AdNetworkRegistry;
import adutil.AdPolicy;
import revenue.RevenueTracker;
import sdk.api.SdkFacade;
import logging.Logger;

/**
 * 插屏广告管理器
 * <p>
 * 负责 AdMob 与 TopOn 插屏广告的加载与展示逻辑，包含广告预加载、加载中弹窗展示等功能。
 */
public class InterstitialAdManager implements InterstitialAdApi {

    /**
     * AdMob 广告实例
     */
    public InterstitialAd adMobAd;

    /**
     * Topon 广告实例
     */
    public ATInterstitial topOnAd;

    /**
     * 展示广告所需的 Activity 引用
     */
    public Activity activity;

    /**
     * 布局 ID，用于加载弹窗 UI
     */
    public int layoutId;

    /**
     * 广告关闭监听器
     */
    public CloseListener listener;

    /**
     * 广告加载回调
     */
    public LoadCallback loadCallback;

    /**
     * 广告单元 ID（AdMob）
     */
    public String adUnitId;

    /**
     * 广告类型标识
     */
    public String adType;

    /**
     * TopOn 广告位 ID
     */
    public String placement;

    /**
     * 标记是否正在加载广告
     */
    public boolean loading = false;

    /**
     * 广告加载中展示的弹窗
     */
    public Dialog loadingDialog;

    /**
     * When the latest TopOn load was requested; the shared listener measures fill time from it.
     */
    public long startTime;


    /**
     * 构造函数初始化参数
     *
     * @param activity  用于广告展示的 Activity
     * @param placement TopOn 广告位 ID 或默认广告位 ID
     * @param layoutId  加载中弹窗的布局 ID
     * @param adType    广告类型标识一般是 INTERSTITIAL
     */
    public InterstitialAdManager(Activity activity, String placement, int layoutId, String adType) {
        // Only stores the arguments: no ad is requested until load is called, and isAdReady is
        // false until then.
        this.activity = activity;
        this.placement = placement;
        this.layoutId = layoutId;
        this.adType = adType;
    }

    /**
     * 判断是否有广告可用（AdMob 或 Topon）
     */
    @Override
    public boolean isAdReady() {
        // Ready means TopOn reports a loaded ad or any AdMob instance is held. adMobAd is cleared
        // on impression, on show failure and on load failure, so a non-null value is an unshown ad.
        return (topOnAd != null && topOnAd.isAdReady()) || adMobAd != null;
    }


    /**
     * 加载广告方法
     * 根据不同平台策略加载即 admob / topon 插屏广告
     *
     * @param loadCallback 加载完成回调
     */
    @Override
    public void load(LoadCallback loadCallback) {
        // Replaced on every call, including the load(null) calls made after an impression, so an
        // earlier caller's callback is dropped if another load starts first. The TopOn listener
        // and InterstitialLoadCallback read this field when they fire.
        this.loadCallback = loadCallback;

        // 全局广告配置是否启用
        if (!AdManager.isEnabled(placement)) {
            // When the placement is disabled, the caller is told at once and nothing is requested
            // or reported; adUnitId keeps its previous value.
            if (this.loadCallback != null) {
                this.loadCallback.onFinished();
            }
            return;
        }

        // 尝试使用 AdMob 加载广告
        adUnitId = AdManager.getAdUnitId("admob_inter");
        // AdMob is used when all four checks pass, or in test mode regardless of them. For
        // example, with AdMob enabled, admob_show true and the policy allowing, an empty unit ID
        // still sends the load to TopOn unless test mode is on.
        if ((AdManager.isAdmobEnabled() && AdConfig.getBoolean("admob_show", false)
                && AdPolicy.isAllowed(activity) && !adUnitId.isEmpty()) || AdConfig.testMode) {

            // 替换为测试广告单元 ID
            if (AdConfig.testMode) {
                // The override comes after the condition, so in test mode the configured ID is
                // never used for the request, even if it is empty.
                adUnitId = "ca-app-pub-3940256099942544/1033173712";
            }

            // 上报广告请求事件
            AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
            adEventParams.extra = null;
            adEventParams.scenarioId = null;
            adEventParams.errorCode = 0;
            adEventParams.adUnitId = adUnitId;
            // The request is reported before the load starts, and a separate adLoad report follows
            // the call.
            reportAdMob("adRequest", adEventParams);

            // This local timestamp, not the startTime field, goes to InterstitialLoadCallback to
            // measure AdMob fill time; the field serves TopOn loads.
            long startTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();

            // 使用 InterstitialAd.load 方法加载 AdMob 广告
            InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialLoadCallback(this, startTime));

            // 上报广告加载事件
            AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
            loadParams.extra = null;
            loadParams.scenarioId = null;
            loadParams.status = 0;
            // Seconds since the epoch, from integer division of milliseconds.
            loadParams.requestTime = System.currentTimeMillis() / 1000L;
            loadParams.adUnitId = adUnitId;
            reportAdMob("adLoad", loadParams);

            // Set after InterstitialAd.load returns; InterstitialLoadCallback clears it on both
            // success and failure.
            loading = true;
        } else {
            // 否则加载 TopOn 广告
            loadTopon();
        }
    }

    /**
     * 使用 Topon 广告 SDK 加载广告
     * 包含完整的监听器回调逻辑，如点击、关闭、错误等事件处理
     */
    public final void loadTopon() {
        // 上报广告请求事件
        AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
        adEventParams.networkName = null;
        adEventParams.extra = null;
        adEventParams.scenarioId = null;
        adEventParams.errorCode = 0;
        adEventParams.adUnitId = this.placement;
        reportTopon("adRequest", adEventParams);
        // Overwritten on each request, and the shared listener reads it at fill time, so fill time
        // is measured from the latest request. Example: a request at 10,000 ms and a fill at
        // 13,500 ms give 3,500 / 1000 = 3 seconds, with the fraction truncated.
        startTime = System.currentTimeMillis();

        // 初始化 Topon 广告实例
        if (topOnAd == null) {
            // The instance and its listener are created once and reused by later loads. The
            // anonymous listener therefore reads loadCallback, listener and startTime at callback
            // time and sees the latest call's values.
            topOnAd = new ATInterstitial(activity, placement);

            // 设置广告监听器
            topOnAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Logger.log("loadTopon onInterstitialAdLoaded");

                    // 上报广告加载成功事件
                    AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
                    adEventParams.networkName = null;
                    adEventParams.extra = null;
                    adEventParams.scenarioId = null;
                    adEventParams.fillTime = (System.currentTimeMillis() - startTime) / 1000L;
                    adEventParams.status = 0;
                    adEventParams.adUnitId = placement;
                    reportTopon("adFill", adEventParams);

                    // Fill and failure both end in onFinished, which carries no outcome, so
                    // callers tell them apart through isAdReady.
                    if (loadCallback != null) {
                        loadCallback.onFinished();
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Logger.log("loadTopon onInterstitialAdLoadFail " + adError.getFullErrorInfo());

                    // 上报广告加载失败事件
                    AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
                    adEventParams.networkName = null;
                    adEventParams.extra = null;
                    adEventParams.scenarioId = null;
                    adEventParams.errorCode = Integer.valueOf(adError.getCode());
                    adEventParams.errorMessage = adError.getPlatformMSG();
                    adEventParams.status = 0;
                    adEventParams.adUnitId = placement;
                    reportTopon("adLoadFailed", adEventParams);

                    if (loadCallback != null) {
                        loadCallback.onFinished();
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    int networkFirmId = entity.getNetworkFirmId();

                    // 上报广告点击事件
                    AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
                    adEventParams.networkName = AdNetworkRegistry.networkName(entity.getNetworkFirmId());
                    adEventParams.extra = null;
                    adEventParams.scenarioId = entity.getScenarioId();
                    adEventParams.adUnitId = InterstitialAdManager.this.placement;
                    reportTopon("adClick", adEventParams);

                    // 通知 AdManager 记录点击行为
                    AdManager.recordClick(InterstitialAdManager.this.placement);

                    // 记录当前广告源的点击次数
                    if (AdNetworkRegistry.getNetworkNames().containsKey(networkFirmId)) {
                        String networkName = AdNetworkRegistry.getNetworkNames().get(networkFirmId);
                        SharedPreferences prefs = AdPrefs.prefs();
                        SharedPreferences.Editor editor = prefs.edit();

                        String clickCountKey = networkName + "_click_count";
                        // Example: a stored count of 2 becomes 3 and is written back with apply.
                        int clickCount = prefs.getInt(clickCountKey, 0) + 1;
                        editor.putInt(clickCountKey, clickCount);
                        editor.apply();

                        Logger.log("当前点击广告源：" + networkName + ",次数：" + clickCount);
                        // 点击次数超出限制的广告源屏蔽
                        int maxClick;
                        try {
                            // -1 means no limit; it is used when the config has no
                            // networkName_click entry or when reading the config throws.
                            maxClick = AdConfig.getJson().optInt(networkName + "_click", -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            maxClick = -1;
                        }
                        // Example: with a limit of 3, the click that brings the count to 3 puts
                        // networkName -> true into the registry's custom map and saves the whole
                        // map as JSON under ad_sdk_custom_map_json. Later clicks on the same
                        // network write it again.
                        if (maxClick != -1 && clickCount >= maxClick) {
                            Map<String, Object> customMap = AdNetworkRegistry.getCustomMap();
                            customMap.put(networkName, Boolean.TRUE);
                            JSONObject jsonObject = new JSONObject(customMap);
                            SharedPreferences.Editor banlistEditor = AdPrefs.prefs().edit();
                            banlistEditor.putString("ad_sdk_custom_map_json", jsonObject.toString());
                            banlistEditor.apply();
                            AdPrefs.flush();
                        }
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    Logger.log("loadTopon onInterstitialAdShow");

                    // 上报广告展示事件
                    AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
                    adEventParams.networkName = AdNetworkRegistry.networkName(entity.getNetworkFirmId());
                    adEventParams.extra = null;
                    adEventParams.scenarioId = entity.getScenarioId();
                    adEventParams.status = 0;
                    adEventParams.adUnitId = placement;
                    reportTopon("adShow", adEventParams);

                    // 上报广告收益数据
                    AdEvent.AdEventParams adEventRevenueParams = new AdEvent.AdEventParams();
                    adEventRevenueParams.networkName = AdNetworkRegistry.networkName(entity.getNetworkFirmId());
                    adEventRevenueParams.extra = null;
                    adEventRevenueParams.scenarioId = entity.getScenarioId();
                    adEventRevenueParams.status = 0;
                    adEventRevenueParams.adUnitId = placement;
                    adEventRevenueParams.revenue = entity.getPublisherRevenue();
                    adEventRevenueParams.currency = entity.getCurrency();
                    reportTopon("adRevenue", adEventRevenueParams);

                    // 调用全局广告收益统计
                    RevenueTracker.trackRevenue(entity.getPublisherRevenue());

                    // 记录广告展示次数
                    AdManager.recordShow(placement);

                    // 再预加载下一条广告
                    InterstitialAdManager.this.load(null);
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    if (listener != null) {
                        // Closes through whichever listener the most recent show call stored.
                        listener.close();
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError error) {
                    // 上报广告展示错误事件
                    AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
                    adEventParams.networkName = null;
                    adEventParams.extra = null;
                    adEventParams.scenarioId = null;
                    adEventParams.errorCode = Integer.valueOf(error.getCode());
                    adEventParams.errorMessage = error.getPlatformMSG();
                    adEventParams.adUnitId = placement;
                    reportTopon("adShowFailed", adEventParams);

                    if (listener != null) {
                        // A video error ends the show the same way a close does, so the caller is
                        // released even without onInterstitialAdClose.
                        listener.close();
                    }
                }
            });
        }

        // The load runs on every call, whether the instance is new or reused.
        topOnAd.load();

        // 上报广告加载事件
        AdEvent.AdEventParams loadParams = new AdEvent.AdEventParams();
        loadParams.networkName = null;
        loadParams.extra = null;
        loadParams.scenarioId = null;
        loadParams.errorCode = 0;
        loadParams.adUnitId = placement;
        loadParams.requestTime = System.currentTimeMillis() / 1000L;
        reportTopon("adLoad", loadParams);
    }

    /**
     * 上报 AdMob 广告事件
     *
     * @param name   事件名称
     * @param params 参数对象
     */
    public final void reportAdMob(String name, AdEvent.AdEventParams params) {
        params.platform = "AdMob";
        reportEvent(name, params);
    }

    /**
     * 通用广告事件上报方法，增加广告类型的字段
     */
    public final void reportEvent(String name, AdEvent.AdEventParams params) {
        // Any other adType leaves adFormat and adTypeCode unset on the params.
        if ("INTERSTITIAL".equals(this.adType)) {
            params.adFormat = "Interstitial";
            params.adTypeCode = 4;
        } else if ("INTERSTITIAL_OPEN".equals(this.adType)) {
            params.adFormat = "OPEN";
            params.adTypeCode = 5;
        }

        // 发送统计事件
        SdkFacade.logEvent(name, params.build().toBundle());
    }

    /**
     * 上报 Topon 广告事件
     *
     * @param name   事件名称
     * @param params 参数对象
     */
    public final void reportTopon(String name, AdEvent.AdEventParams params) {
        params.platform = "Topon";
        reportEvent(name, params);
    }

    /**
     * 展示广告（插屏广告展示入口）
     * <p>
     * 根据配置和广告状态优先展示 AdMob，否则展示 Topon 插屏广告
     *
     * @param activity    当前页面的 Activity
     * @param scenario    广告场景 ID（同时作为配置项的键）
     * @param defaultSwitch 配置项的缺省值
     * @param callback    关闭回调监听器
     */
    @Override
    public void show(Activity activity, String scenario, Boolean defaultSwitch, @NonNull CloseListener callback) {
        // Stored before any check, so every branch, including the disabled one below, closes
        // through this callback. A later show call replaces it.
        this.listener = callback;

        // 判断是否可以展示广告（开关 or 是否已去广告）
        if (AdConfig.getBoolean(scenario, defaultSwitch) && AdManager.isEnabled(placement) && !AdPrefs.adFree.isActive()) {
            // A mutable copy of the one-entry map, registered for the placement so TopOn has
            // include_network set to this scenario before showing.
            HashMap<String, Object> customMap = new HashMap<>(Collections.singletonMap("include_network", scenario));
            ATSDK.initPlacementCustomMap(placement, customMap);
            // 满足条件且已有 AdMob 广告时展示 AdMob 广告，否则展示 TopOn 广告
            if (((AdConfig.getBoolean("admob_" + scenario, true) && AdManager.isAdmobEnabled()
                    && AdConfig.getBoolean("admob_show", false) && AdPolicy.isAllowed(this.activity))
                    || AdConfig.testMode) && adMobAd != null) {

                // 设置 AdMob 广告展示监听器
                adMobAd.setFullScreenContentCallback(new FullScreenCallback(this, scenario));

                // 设置收益回调监听器
                adMobAd.setOnPaidEventListener(new PaidEventHandler(this, scenario));

                // 展示插屏广告
                adMobAd.show(activity);
            } else if (topOnAd != null && topOnAd.isAdReady()) {
                // 展示 Topon 广告加载弹窗
                if (AdConfig.isLoadingDialogEnabled()) {
                    // If creating the dialog fails, the error is printed and skipped, and the
                    // delayed show below is still posted; DelayedShowRunnable dismisses whatever
                    // loadingDialog holds once the 1500 ms delay ends.
                    try {
                        loadingDialog = new Dialog(activity);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        loadingDialog.setContentView(layoutId);
                        loadingDialog.setCanceledOnTouchOutside(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 延迟后展示广告
                    new Handler().postDelayed(new DelayedShowRunnable(this, scenario, activity), 1500L);
                } else {
                    // Without the dialog, the scenario is entered and the ad is shown immediately,
                    // with no delay.
                    ATInterstitial.entryAdScenario(placement, scenario);
                    topOnAd.show(activity, scenario);
                }
            } else {
                // With nothing ready, a new load starts and the caller is released at once instead
                // of waiting; load(null) means no one is told when that load finishes.
                load(null);
                callback.close();
            }
        } else if (listener != null) {
            // 广告配置未启用时，直接触发关闭回调
            listener.close();
        }
    }
}
