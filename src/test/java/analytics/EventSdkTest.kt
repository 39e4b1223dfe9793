/*
 * Robolectric tests of the event SDK. Events logged through Analytics or EventHelper are queued,
 * and only a flush hands a batch to EventHelper.action, which tests replace with capture to record
 * what would be uploaded. drain waits on the session tracker's executor, then the event manager's,
 * so queued work has run before assertions. The after-step clears the action again. The tests
 * cover the first-start install event, keeping a batch the server could not take, and ScreenView
 * events when a tracked screen pauses.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.event.sdk.model.AppEvent
import com.event.sdk.model.InitParams
import com.event.sdk.utils.EventHelper
import com.event.sdk.utils.SpUtils
import config.SdkConfig
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class EventSdkTest {
    private val sent = CopyOnWriteArrayList<AppEvent>()
    private val capture = EventAction { events, callback -> sent.addAll(events); callback.onComplete(true) }

    private fun drain() {
        SessionTracker.getInstance().executor.submit {}.get()
        EventManager.getInstance().executor.submit {}.get()
    }

    /** As utilcodex's start-up provider does in a full build: the event SDK reaches the app through Utils. */
    @Before
    fun startUtils() = Utils.init(RuntimeEnvironment.getApplication())

    @After
    fun restoreUploader() {
        EventHelper.action = null
    }

    @Test
    fun eventLoggedThroughTheFacadeIsQueuedThenFlushedToTheUploadAction() {
        EventHelper.action = capture
        Analytics.logEvent("ParkPageClick", Bundle().apply { putInt("pet", 3) })
        drain()
        // Logging alone sends nothing; the event stays queued until the flush below.
        assertTrue(sent.none { it.event == "ParkPageClick" })

        EventHelper.flush()
        drain()
        val event = sent.single { it.event == "ParkPageClick" }
        assertEquals(2, event.cat)
        // The bundle's values travel in the event's data.
        assertEquals(3, event.data.getInt("pet"))
    }

    @Test
    fun appInstallGoesOutOnlyOnTheFirstStart() {
        // Removing the AppInstall key from SpUtils makes the first init a first start; the second
        // init must add no further AppInstall.
        SpUtils.getInstance().remove("AppInstall")
        EventHelper.action = capture
        EventHelper.init(InitParams.Builder().build())
        EventHelper.init(InitParams.Builder().build())
        drain()
        assertEquals(1, sent.count { it.event == "AppInstall" && it.cat == 1 })
    }

    @Test
    fun batchTheServerCannotTakeIsKeptForTheNextFlush() {
        // No action is set here, so the upload goes by the empty base URL and fails. The event
        // must then still reach capture on the next flush.
        SdkConfig.baseUrl = ""
        EventHelper.logEvent("VotePageView", Bundle(), false)
        drain()

        EventHelper.action = capture
        EventHelper.flush()
        drain()
        assertEquals(1, sent.count { it.event == "VotePageView" })
    }

    @Test
    fun pausedScreenIsReportedAsAScreenViewOfItsSession() {
        EventHelper.action = capture
        // The tracker is registered before the screen is built, so it sees the whole lifecycle.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker(SessionTracker.getInstance()))
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        drain()
        // A second drain lets work queued by the first round run as well.
        drain()
        val view = sent.last { it.event == "ScreenView" }.data
        assertEquals(Activity::class.java.name, view.getString("screen_name"))
        // The ScreenView names the paused class and carries the current session's id.
        assertEquals(SessionTracker.getInstance().session.sessionId.toString(), view.getString("session_id"))
    }

    @Test
    fun screenOpenBeforeAnySessionIsReportedWhenItPauses() {
        EventHelper.action = capture
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        drain()
        SessionTracker.getInstance().session = null // as in a new process, where tracking starts with the screen open
        // Registered only once the screen is already resumed, so the pause is the first callback
        // this tracker sees.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker(SessionTracker.getInstance()))
        screen.pause()
        drain()
        drain()
        assertTrue(sent.any { it.event == "ScreenView" })
    }
}
