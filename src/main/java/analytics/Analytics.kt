package analytics

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.event.sdk.utils.EventHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's analytics facade: every event goes to the event SDK as a custom event, batched for the next flush.
 * It also holds the app's small shared helpers: observing LiveData and Flows for a lifecycle, the background executor
 * and the hidden-string decoder.
 */
object Analytics {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        EventHelper.logEvent(name, params ?: Bundle(), true)
    }

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) {
        liveData.observe(owner) { onChanged(it) }
    }

    @JvmStatic
    fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, onEach: (T) -> Unit) {
        owner.lifecycleScope.launch { flow.collect { onEach(it) } }
    }

    @JvmStatic
    fun executor(): ExecutorService = executor

    @JvmStatic
    fun identity(any: Any): String = Integer.toHexString(System.identityHashCode(any))

    /** Hidden strings are not decoded here: an empty one stays empty, any other throws. */
    @JvmStatic
    fun decode(hidden: String): String =
        if (hidden.isEmpty()) hidden else throw UnsupportedOperationException("hidden strings are not decoded")
}
