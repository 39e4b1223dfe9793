/*
 * Adapts one bound target to six callback interfaces, and each method casts target to the type its
 * interface needs, so an instance only fits the interface matching its target. Its roles are:
 * starting a TopOn load on a RewardedAdManager after an AdMob rewarded load; grouping cursor rows
 * by ID into a map of sets; passing an observed value to a Kotlin function; handing an available
 * native crash component to its proxy; running a job runner's worker; and copying a task's outcome
 * into a TaskCompletionSource.
 */
package ads.nativeads;

import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import app.ads.rewarded.AdmobRewardedLoader.AdLoadListener;
import components.ComponentProvider;
import components.DeferredComponent;
import crash.NativeComponent;
import crash.NativeComponentProxy;
import eventstore.EventStore;
import kotlin.jvm.functions.Function1;
import jobs.JobRunner;
import storage.StorageFormat;
import sync.SyncGuard;
import tasks.TaskUtils;

/**
 * 多种回调接口的通用适配器，按绑定的目标对象类型执行对应逻辑。
 */
public final class CallbackAdapter implements AdLoadListener, SyncGuard.Block, EventStore.Function,
        DeferredComponent.Handler, Continuation, Observer {
    /**
     * 目标对象，实际处理回调的实例
     */
    public final Object target;

    /**
     * 构造函数
     *
     * @param target 要绑定的目标对象
     */
    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * 激励广告加载结束后的回调
     * <p>
     * 加载 TopOn 广告，并清除加载回调引用
     */
    @Override
    public void onLoadFinished() {
        // Valid only when built with a RewardedAdManager; it does the same TopOn reload and
        // callback clearing as the no-ad branch of AdmobRewardedShowTask.
        RewardedAdManager manager = (RewardedAdManager) this.target;
        manager.loadTopon();
        manager.loadCallback = null; // 重置加载回调
    }

    /**
     * 处理查询结果
     * <p>
     * 将查询结果封装为 Map 中的 Set 数据结构，key 为某 ID，value 为多个字段值集合
     *
     * @param cursorObject 查询结果游标
     * @return 返回 null
     */
    @Override
    public Object apply(Object cursorObject) {
        // The target map is filled in place and is the real output, so null is returned.
        Map<Long, Set<EventStore.Entry>> map = (Map) this.target;
        Cursor cursor = (Cursor) cursorObject;
        StorageFormat format = EventStore.FORMAT;

        while (cursor.moveToNext()) {
            // 每一行取第一个字段作为 ID
            long id = cursor.getLong(0);

            // 获取 ID 对应的集合
            Set<EventStore.Entry> set = map.get(Long.valueOf(id));

            // The set for an ID is created on that ID's first row. Example: rows (7,a,b), (7,c,d),
            // (9,a,b) give 7 -> {Entry(a,b), Entry(c,d)} and 9 -> {Entry(a,b)}.
            if (set == null) {
                // 如果不存在则创建新的 HashSet 并放入 map 中
                set = new HashSet<>();
                map.put(Long.valueOf(id), set);
            }

            // 创建实体对象并添加到集合中
            String first = cursor.getString(1);
            String second = cursor.getString(2);
            set.add(new EventStore.Entry(first, second, null));
        }
        return null;
    }

    /**
     * 将回调数据转交给目标函数
     *
     * @param obj 传入的数据对象
     */
    @Override
    public void onChanged(Object obj) {
        Function1 function1 = (Function1) this.target;
        // If the adapter was built with a null target, this fails with an exception naming $tmp0
        // before anything is invoked.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj); // 调用外部传入的函数
    }

    /**
     * Crashlytics 原生组件可用时的回调
     *
     * @param provider 提供原生组件的 Provider
     */
    @Override
    public void onAvailable(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        Objects.requireNonNull(proxy);
        // This message appears only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's object is cast to NativeComponent before being stored in the proxy, so
        // any other type throws ClassCastException.
        proxy.nativeComponent.set((NativeComponent) provider.get());
    }

    /**
     * 执行同步块
     *
     * @return null
     */
    @Override
    public Object execute() {
        ((JobRunner) this.target).worker.run();
        // The worker runs synchronously on the calling thread, and there is no value to return.
        return null;
    }

    /**
     * 处理 Task 执行结果（用于成功/失败回调）
     *
     * @param task Task 对象
     * @return null
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = TaskUtils.executor;

        // trySetResult and trySetException leave an already completed source unchanged. A
        // cancelled task is not successful and has a null exception, so requireNonNull throws
        // below.
        if (task.isSuccessful()) {
            // 任务成功，设置结果
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            // 任务失败，设置异常
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }
}
