package ads.nativeads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adevents.AdEvent;
import logging.Logger;

/**
 * AdMob 插屏广告加载回调
 *
 * <p>负责监听 AdMob 插屏广告的加载成功或失败事件，并进行相应的事件上报和错误处理。</p>
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    /**
     * 外层 Manager 实例，用于回调和状态更新
     */
    public final InterstitialAdManager manager;

    /**
     * 广告加载开始时间（毫秒），用于计算广告填充耗时
     */
    public final long startTime;

    /**
     * 构造函数
     *
     * @param manager   当前插屏广告管理器
     * @param startTime 广告加载开始时间戳
     */
    public InterstitialLoadCallback(InterstitialAdManager manager, long startTime) {
        this.manager = manager;
        this.startTime = startTime;
    }

    /**
     * 广告加载失败回调
     *
     * <p>当 AdMob 插屏广告加载失败时调用此方法。</p>
     *
     * @param error 加载失败的错误信息
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);

        // 清除旧广告引用
        manager.adMobAd = null;

        // 构建广告加载失败事件参数
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = null;
        params.errorCode = error.getCode();
        params.errorMessage = error.getMessage();
        params.status = 0;
        // adUnitId is read from the manager when the callback fires, not when the request was
        // made.
        params.adUnitId = manager.adUnitId;

        // 上报 AdMob 广告加载失败事件
        manager.reportAdMob("adLoadFailed", params);

        // 记录日志
        Logger.log("InterstitialAd loadAdmob onAdFailedToLoad" + error.toString());

        // loadCallback stays set, so TopOn's listener tells the caller once, when the fallback has
        // filled or failed.
        // fallback 到 Topon 加载逻辑
        manager.loadTopon();

        // 重置加载状态
        manager.loading = false;
    }

    /**
     * 广告加载成功回调
     *
     * <p>当 AdMob 插屏广告加载成功时调用此方法。</p>
     *
     * @param interstitialAd 成功加载的插屏广告实例
     */
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        // 构建广告填充成功事件参数
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = null;
        // Whole seconds, truncated, so a 1,800 ms fill reports 1.
        params.fillTime = (System.currentTimeMillis() - startTime) / 1000L;
        params.status = 0;
        params.adUnitId = manager.adUnitId;

        // 上报 AdMob 广告填充成功事件
        manager.reportAdMob("adFill", params);

        // 保存广告实例
        manager.adMobAd = interstitialAd;

        // 记录日志
        Logger.log("InterstitialAd loadAdmob onAdLoaded");

        // 执行加载完成回调
        if (manager.loadCallback != null) {
            // adMobAd is stored before this, so isAdReady() is already true when the caller is
            // notified.
            manager.loadCallback.onFinished();
        }

        // 更新加载状态
        manager.loading = false;
    }
}
