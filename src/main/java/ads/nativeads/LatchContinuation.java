package ads.nativeads;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import app.ads.rewarded.AdmobRewardedLoader.AdShowListener;

/**
 * 多用途回调：倒计时锁通知及广告可见性变化转发
 */
public final class LatchContinuation implements AdShowListener, Continuation {

    /**
     * 回调绑定的目标对象
     */
    public final Object target;

    /**
     * 构造函数
     *
     * @param target 回调绑定的目标对象
     */
    public LatchContinuation(Object target) {
        // In then() the target must be a CountDownLatch. The other interface methods cast it to
        // their own types.
        this.target = target;
    }

    /**
     * The AdMob rewarded ad shown by AdmobRewardedShowTask was dismissed: its result listener is done.
     */
    @Override
    public void onDismissed() {
        ((RewardedAdManager) this.target).rewardCallback = null;
    }

    /**
     * 当 Task 执行结束后不论成功或失败，都会调用此方法
     *
     * @param task 执行结束的 Task 对象
     * @return null
     */
    @Override
    public Object then(Task task) {
        // Counts down whether the task succeeded or failed, so waiters are released once per
        // finished task.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;

        // 减少计数器，表示操作完成
        countDownLatch.countDown();
        return null;
    }
}
