/*
 * Runs a RewardedAdManager.DelayCallback, then dismisses the manager's loading dialog if it is
 * showing, so the show task starts before the dialog goes away. An exception from the dismissal is
 * printed and swallowed, while one thrown by the task propagates and skips the dismissal.
 */
package ads.nativeads;

import android.app.Dialog;

import java.util.Objects;

/**
 * DismissDialogRunnable 类用于安全地关闭加载对话框并执行回调
 *
 * <p>先执行传入的任务回调，再关闭广告加载时的对话框</p>
 */
public final class DismissDialogRunnable implements Runnable {
    /**
     * 外部传入的广告管理器实例
     */
    public final RewardedAdManager owner;

    /**
     * 需要执行的任务回调
     */
    public final RewardedAdManager.DelayCallback task;

    /**
     * 构造函数
     *
     * @param owner 所属的 RewardedAdManager 实例
     * @param task  要执行的任务回调
     */
    public DismissDialogRunnable(RewardedAdManager owner, RewardedAdManager.DelayCallback task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        Objects.requireNonNull(owner);

        // 执行任务回调
        task.onDone();

        // 安全关闭对话框
        try {
            Dialog dialog = owner.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
