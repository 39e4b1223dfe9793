/*
 * Shows a loaded AdMob rewarded ad once the manager's delayed pre-show step finishes. It prefers
 * the rewarded-interstitial instance held by the manager's AdMob loader over the plain rewarded
 * one. Before the chosen ad is shown, it gets a full-screen callback (given the manager's result
 * listener and a LatchContinuation bound to the manager), a paid-event listener and a reward
 * listener. If the loader holds neither ad, it starts a TopOn load, clears the manager's
 * loadCallback and reports false to the result listener.
 */
package ads.nativeads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import adapi.RewardAdApi;
import app.ads.rewarded.RewardedInterstitialPaidEventListener;
import app.ads.rewarded.RewardedPaidEventListener;
import app.ads.rewarded.RewardEarnedListener;
import app.ads.rewarded.RewardedInterstitialShowCallback;
import app.ads.rewarded.RewardedShowCallback;

/**
 * Admob 激励视频广告显示任务
 */
public final class AdmobRewardedShowTask implements RewardedAdManager.DelayCallback {

    /**
     * 广告管理器实例
     */
    public final RewardedAdManager owner;

    /**
     * 展示广告的 Activity
     */
    public final Activity activity;

    /**
     * 广告场景 ID
     */
    public final String scenario;

    /**
     * 构造函数
     *
     * @param owner     广告管理器实例
     * @param activity  展示广告的 Activity
     * @param scenario  广告场景 ID
     */
    public AdmobRewardedShowTask(RewardedAdManager owner, Activity activity, String scenario) {
        // The fields are fixed here, but the loader's ad references and the result listener are
        // read from owner only when onDone runs.
        this.owner = owner;
        this.activity = activity;
        this.scenario = scenario;
    }

    /**
     * 广告展示前置处理完成后的回调
     */
    @Override
    public void onDone() {
        // 获取已加载的 AdMob 激励广告
        app.ads.rewarded.AdmobRewardedLoader adHolder = owner.admobLoader;
        // This may be null and is passed unchanged to the show callback. The LatchContinuation
        // built below clears owner.rewardCallback when its onDismissed runs.
        RewardAdApi.RewardCloseListener closeListener = owner.rewardCallback;

        // 创建展示回调
        LatchContinuation latchContinuation = new LatchContinuation(owner);

        // 获取当前可用的广告类型（优先使用 Rewarded Interstitial）
        RewardedInterstitialAd rewardedInterstitialAd = adHolder.rewardedInterstitialAd;

        // Only one ad is shown per call: a non-null interstitial variant wins even if a plain
        // rewarded ad is also loaded. The listeners are attached before show so the ad's events
        // reach them.
        if (rewardedInterstitialAd != null) {
            // 设置全屏内容回调监听器
            rewardedInterstitialAd.setFullScreenContentCallback(
                    new RewardedInterstitialShowCallback(adHolder, scenario, closeListener, latchContinuation)
            );

            // 设置付费事件监听器，处理广告收益信息
            adHolder.rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidEventListener(adHolder, scenario));

            // 展示广告
            adHolder.rewardedInterstitialAd.show(activity, new RewardEarnedListener(adHolder));

        } else {
            // 如果存在 Rewarded 广告，则使用普通激励视频广告
            RewardedAd rewardedAd = adHolder.rewardedAd;

            // When neither ad exists, TopOn loads, loadCallback is cleared and the caller gets
            // onResult(false).
            if (rewardedAd != null) {
                // 设置全屏内容回调监听器
                rewardedAd.setFullScreenContentCallback(
                        new RewardedShowCallback(adHolder, scenario, closeListener, latchContinuation)
                );

                // 设置付费事件监听器，处理广告收益信息
                adHolder.rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(adHolder, scenario));

                // 展示广告
                adHolder.rewardedAd.show(activity, new RewardEarnedListener(adHolder));

            } else {
                // 若两类广告均不可用，则尝试重新加载 TopOn 广告
                owner.loadTopon();

                // 清除之前的加载回调
                owner.loadCallback = null;

                // 如果存在回调对象，则通知广告展示失败
                if (closeListener != null) {
                    closeListener.onResult(false);
                }
            }
        }
    }
}
