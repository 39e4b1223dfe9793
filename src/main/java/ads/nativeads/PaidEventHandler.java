package ads.nativeads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import adevents.AdEvent;
import revenue.RevenueTracker;
import core.ServiceIntentProcessor;

/**
 * 多用途回调：AdMob 广告收益回调、Task 后续处理及播放器事件转发
 */
public final class PaidEventHandler implements OnPaidEventListener, Continuation {

    /**
     * 第一个绑定对象（收益回调时为所属的 InterstitialAdManager）
     */
    public final Object manager;

    /**
     * 第二个绑定对象（收益回调时为广告场景 ID）
     */
    public final Object placementId;

    /**
     * 构造函数
     *
     * @param manager       第一个绑定对象
     * @param placementId   第二个绑定对象
     */
    public PaidEventHandler(Object manager, Object placementId) {
        this.manager = manager;
        this.placementId = placementId;
    }

    /**
     * 当广告产生收益时回调（OnPaidEventListener 接口方法）
     *
     * @param param 包含货币类型、金额等信息
     */
    @Override
    public void onPaidEvent(AdValue param) {
        // onPaidEvent expects the pair built as (InterstitialAdManager, placement String). The
        // other interface methods put different types in the same fields, and a mismatch throws
        // ClassCastException here.
        InterstitialAdManager manager = (InterstitialAdManager) this.manager;
        String placement = (String) this.placementId;
        Objects.requireNonNull(manager);

        // 构造 AdMob 收益事件参数
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.extra = null;
        params.scenarioId = placement;
        // Converts micros to currency units, so 1,500,000 micros gives 1.5. The global tracker
        // below gets the same converted amount.
        params.revenue = param.getValueMicros() / 1000000D;
        params.adUnitId = manager.adUnitId;

        // 上报 AdMob 广告收益事件
        manager.reportAdMob("adRevenue", params);

        // 调用全局广告收益统计
        RevenueTracker.trackRevenue(param.getValueMicros() / 1000000D);
    }

    /**
     * Task 的后续操作处理（Continuation 接口方法）
     *
     * @param task 传入的 Task 对象
     * @return Task/Object 返回处理后的结果
     */
    @Override
    public Object then(Task task) {
        // 解析参数
        Context context = (Context) this.manager;
        // then() reuses the same two fields as a Context and an Intent. getResult() throws if the
        // task failed, and a null Integer result fails when unboxed.
        Intent intent = (Intent) this.placementId;

        Object lock = ServiceIntentProcessor.lock;

        // 检查系统版本是否为 Android O 及以上，以及状态码是否为 402
        if (PlatformVersion.isAtLeastO()
                && ((Integer) task.getResult()).intValue() == 402) {
            // 调用额外处理逻辑，返回新 Task
            return ServiceIntentProcessor.process(context, intent);
        }

        // 默认返回原 Task
        return task;
    }
}
