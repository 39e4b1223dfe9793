package ads.nativeads;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * Topon 激励视频广告显示任务
 * <p>
 * 封装了使用 TopOn SDK 在指定场景下展示激励视频广告的逻辑
 */
public final class AtRewardedShowTask implements RewardedAdManager.DelayCallback {

    /**
     * RewardedAdManager 实例，用于访问广告状态和触发展示逻辑
     */
    public final RewardedAdManager owner;

    /**
     * 广告展示场景位（用于标识该广告在具体业务逻辑中的上下文）
     */
    public final String scenario;

    /**
     * Activity 实例，用于展示广告所需的上下文
     */
    public final Activity activity;

    /**
     * 构造函数
     *
     * @param owner     RewardedAdManager 实例
     * @param scenario  激励视频广告展示场景位
     * @param activity  Activity 实例，用于广告展示的 UI 上下文
     */
    public AtRewardedShowTask(RewardedAdManager owner, String scenario, Activity activity) {
        this.owner = owner;
        this.scenario = scenario;
        this.activity = activity;
    }

    /**
     * 执行广告展示逻辑（DelayCallback 接口方法）
     *
     * <p>设置广告场景位并展示广告。</p>
     */
    @Override
    public final void onDone() {
        // 设置 TopOn 广告展示场景位
        ATRewardVideoAd.entryAdScenario(owner.placementId, scenario);

        // 展示激励视频广告
        ATRewardVideoAd rewardVideoAd = owner.rewardVideoAd;
        // rewardVideoAd must be non-null when this runs, which may be after a delay. The scenario
        // is entered just before show() with the same value.
        rewardVideoAd.show(activity, scenario);
    }
}
