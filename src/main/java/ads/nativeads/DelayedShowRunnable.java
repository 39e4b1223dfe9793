package ads.nativeads;

import android.app.Activity;
import android.app.Dialog;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.Objects;

/**
 * 延迟展示广告任务
 *
 * <p>展示 TopOn 插屏广告并关闭加载弹窗</p>
 */
public class DelayedShowRunnable implements Runnable {
    /**
     * 外层 InterstitialAdManager 实例
     */
    public final InterstitialAdManager manager;

    /**
     * 广告场景 ID
     */
    public final String scenario;

    /**
     * 展示广告所需的 Activity
     */
    public final Activity activity;

    /**
     * 构造函数
     *
     * @param manager   InterstitialAdManager 实例
     * @param scenario  广告场景 ID
     * @param activity  Activity 实例
     */
    public DelayedShowRunnable(InterstitialAdManager manager, String scenario, Activity activity) {
        this.manager = manager;
        this.scenario = scenario;
        this.activity = activity;
    }

    /**
     * 执行展示广告任务
     */
    @Override
    public void run() {
        // 设置广告场景位
        ATInterstitial.entryAdScenario(manager.placement, scenario);
        // topOnAd must still be set. It was ready when show() scheduled this 1.5 s earlier, and
        // this runs on the looper of the thread that called show().
        manager.topOnAd.show(activity, scenario);

        Objects.requireNonNull(manager);

        // The dialog is dismissed only after show() has been requested. Dismissal errors are
        // swallowed.
        try {
            Dialog dialog = manager.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
