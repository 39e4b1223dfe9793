package ads.nativeads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adevents.AdEvent;
import adcore.AdManager;
import logging.Logger;

/**
 * AdMob 插屏广告全屏广告回调类
 * 用于监听 AdMob 插屏广告的点击、展示、关闭、失败等事件，并进行相应的事件上报与逻辑处理。
 */
public class FullScreenCallback extends FullScreenContentCallback {

    /**
     * 外层 AdManager 实例，用于访问广告状态和上报事件
     */
    public final InterstitialAdManager manager;

    /**
     * 广告场景 ID，用于标识当前广告场景
     */
    public final String scenario;

    /**
     * 构造函数
     *
     * @param manager   当前 AdManager 实例
     * @param scenario  广告场景 ID
     */
    public FullScreenCallback(InterstitialAdManager manager, String scenario) {
        this.manager = manager;
        this.scenario = scenario;
    }

    /**
     * 广告被点击时触发
     */
    @Override
    public void onAdClicked() {
        super.onAdClicked();

        // 构建广告点击事件参数
        AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
        adEventParams.extra = null;
        adEventParams.networkName = null;
        // The scenario passed to show(), not the manager's TopOn placement.
        adEventParams.scenarioId = scenario;
        adEventParams.adUnitId = manager.adUnitId;

        // 上报 AdMob 广告点击事件
        manager.reportAdMob("adClick", adEventParams);
    }

    /**
     * 广告全屏关闭时触发
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        // 触发广告关闭监听器
        if (manager.listener != null) {
            // Dismissal is the normal end of an AdMob show. The listener is the one set by the
            // last show() call.
            manager.listener.close();
        }
    }

    /**
     * 广告全屏展示失败时触发
     *
     * @param error 广告展示失败错误信息
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        super.onAdFailedToShowFullScreenContent(error);

        // 构建广告展示失败事件参数
        AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
        adEventParams.networkName = null;
        adEventParams.extra = null;
        adEventParams.scenarioId = scenario;
        adEventParams.errorCode = error.getCode();
        adEventParams.errorMessage = error.getMessage();
        adEventParams.adUnitId = manager.adUnitId;

        // 上报 AdMob 广告展示失败事件
        manager.reportAdMob("adShowFailed", adEventParams);

        // The failed ad cannot be shown again, and the show ends here as a dismissal would end it.
        manager.adMobAd = null;
        if (manager.listener != null) {
            manager.listener.close();
        }
    }

    /**
     * 广告展示成功后触发曝光逻辑
     */
    @Override
    public void onAdImpression() {
        // The reference is dropped at impression, before dismissal, so the shown ad is never
        // offered again. load(null) below fetches the next one, and impressionCount counts AdMob
        // impressions only.
        super.onAdImpression();

        // 清除已展示的广告引用
        manager.adMobAd = null;

        // 构建广告展示成功事件参数
        AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
        adEventParams.networkName = null;
        adEventParams.extra = null;
        adEventParams.scenarioId = scenario;
        adEventParams.status = 0;
        adEventParams.adUnitId = manager.adUnitId;

        // 上报 AdMob 广告展示事件
        manager.reportAdMob("adShow", adEventParams);

        // 记录日志
        Logger.log("showAdmob onAdImpression");

        // 再预加载下一条广告
        manager.load(null);

        // 调用广告展示计数器
        AdManager.impressionCount++;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

}
