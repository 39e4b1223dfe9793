/*
 * Robolectric tests of the app's interstitial, rewarded and native ad managers and of the events
 * they report. Loads and shows post their callbacks to the main looper, and idle() runs them
 * before each assertion. Each test gets a freshly built activity. The after-step resets the static
 * ad holders, the test-mode flag, the native switch and the upload action, so an ad or setting
 * left by one test cannot change the next. Event tests replace EventHelper.action with a capture
 * list, then flush and wait on EventManager's executor before reading what was sent.
 */
package ads

import adapi.InterstitialAdApi
import adcore.AdManager
import ads.nativeads.AtRewardedShowTask
import ads.nativeads.FullScreenCallback
import ads.nativeads.InterstitialAdManager
import ads.nativeads.InterstitialLoadCallback
import ads.nativeads.NativeAdLoader
import ads.nativeads.RewardedAdManager
import ads.show.ShowListener
import analytics.EventAction
import analytics.EventManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.InterstitialAdHolder
import app.ads.InterstitialManager
import app.ads.NativeAdManager
import app.ads.OpenAdHolder
import com.blankj.utilcode.util.Utils
import com.event.sdk.model.AppEvent
import com.event.sdk.utils.EventHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.teltatra.desktoppet.R
import config.AdConfig
import loading.LoadListenerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rewards.RewardResultListener
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var activity: Activity

    /** App has started the event and ad SDKs; Utils follows each test's App, as utilcodex's start-up provider does. */
    @Before
    fun openScreen() {
        Utils.init(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, so the ads show over a
        // resumed screen.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun reset() {
        // Only static state needs resetting: these holders and flags outlive the test instance.
        AdConfig.testMode = false
        AdConfig.getJson().remove("native_main")
        InterstitialAdHolder.ad = null
        OpenAdHolder.ad = null
        NativeAdManager.nativeAd = null
        EventHelper.action = null
    }

    /**
     * Runs the tasks posted to the main looper so far, so callbacks from loads and shows have run
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a new interstitial manager each call, with the test placement, the loading-dialog
     * layout and the INTERSTITIAL name.
     */
    private fun interstitial() =
        InterstitialAdManager(activity, "INTERSTITIAL_PLACEMENT_ID", R.layout.dialog_ad_loading, "INTERSTITIAL")

    @Test
    fun interstitialBeforeAnActionRunsItAfterClose_orAtOnceWhenNoneIsShown() {
        var runs = 0
        // With no ad in the holder, the action must run during the call itself, before any idle.
        InterstitialManager.showInterstitial(activity, "inter_park", true, { runs++ })
        assertEquals("no ad ready", 1, runs)

        val ad = interstitial()
        InterstitialAdHolder.ad = ad
        ad.load(null)
        idle()
        // Even with a ready ad, this call runs the action at once and leaves the ad unshown, as
        // the assertion after it checks.
        InterstitialManager.showInterstitial(activity, "inter_park", false, { runs++ })
        assertEquals("the scene's switch is off by default", 2, runs)
        assertTrue(ad.isAdReady)

        // With the flag true, the action waits for the ad: the count stays 2 until idle lets the
        // shown ad close, then becomes 3.
        InterstitialManager.showInterstitial(activity, "inter_park", true, { runs++ })
        assertEquals(2, runs)
        idle()
        assertEquals("runs once the ad has closed", 3, runs)
    }

    @Test
    fun admobInterstitialThatFailsEndsTheCallersWaitOnce() {
        AdConfig.testMode = true
        val loading = interstitial()
        var finished = 0
        var readyWhenFinished = false
        loading.loadCallback = InterstitialAdApi.LoadCallback { finished++; readyWhenFinished = loading.isAdReady }
        // The load failure is reported straight to the callback. The caller's callback must fire
        // exactly once, and only when the ad is ready, which readyWhenFinished records at that
        // moment.
        InterstitialLoadCallback(loading, System.currentTimeMillis()).onAdFailedToLoad(LoadAdError(3, "No fill."))
        idle()
        assertEquals("told once, when the TopOn fallback has filled", 1, finished)
        assertTrue(readyWhenFinished)

        val showing = interstitial()
        showing.load(null)
        idle()
        var closed = false
        showing.listener = InterstitialAdApi.CloseListener { closed = true }
        // A failed show must still reach the close listener, so a waiting caller is released, and
        // must drop the ad.
        FullScreenCallback(showing, "inter_park").onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown."))
        assertTrue(closed)
        assertFalse("the failed ad is not offered again", showing.isAdReady)
    }

    @Test
    fun rewardedShowReportsTheReward() {
        val ad = RewardedAdManager(activity, "REWARD_PLACEMENT_ID", R.layout.dialog_ad_loading)
        var loaded = false
        // The load completes in posted tasks, so loaded is only checked after idle.
        ad.load(LoadListenerAdapter { loaded = true })
        idle()
        assertTrue(loaded)
        // Starts null, so the assertion tells "never reported" apart from a reported false.
        var rewarded: Boolean? = null
        ad.rewardCallback = RewardResultListener { rewarded = it }
        ad.showLoadingThen(activity, AtRewardedShowTask(ad, "unlock", activity))
        idle()
        assertEquals(true, rewarded)
    }

    @Test
    fun rewardedReloadIsTimedFromItsOwnRequestAndOwesNoEarlierReward() {
        val sent = CopyOnWriteArrayList<AppEvent>()
        // Records each batch instead of uploading it and reports it as uploaded.
        EventHelper.action = EventAction { events, callback -> sent.addAll(events); callback.onComplete(true) }
        val ad = RewardedAdManager(activity, "REWARD_PLACEMENT_ID", R.layout.dialog_ad_loading)
        ad.load(null)
        idle()
        Thread.sleep(1100) // the reload after this show is requested over a second after the first load
        ad.showLoadingThen(activity, AtRewardedShowTask(ad, "unlock", activity))
        idle()
        EventHelper.flush()
        // Waits on an empty task submitted after the flush's work, so the captured batch is filled
        // before the filter reads it.
        EventManager.getInstance().executor.submit {}.get()
        val fills = sent.filter { it.event == "adFill" && it.data.getString("ad_format") == "Rewarded_Video" }
        // The last Rewarded_Video fill belongs to the reload. It must read 0, where timing from
        // the first load would give over a second.
        assertEquals("the reload's fill is timed from its own request", 0L, fills.last().data.getLong("fill_time"))

        ad.rewardVideoAd.refills = true
        ad.showLoadingThen(activity, AtRewardedShowTask(ad, "unlock", activity))
        idle()
        // After a second show, rewarded describes the next cached ad, which has not paid out yet.
        assertFalse("the next ad, already cached, has earned nothing yet", ad.rewarded)
    }

    @Test
    fun proUserGetsNoAdLoadedOrShown() {
        // Ads off first: every load below must still report its end, and every show must still
        // close.
        AdManager.setAdFree(true)

        var nativeFailed = false
        val native = NativeAdLoader(activity, "native_main", "NATIVE")
        native.load(object : NativeAdLoader.LoadListener {
            override fun onLoadSuccess() {}
            override fun onLoadFailed() { nativeFailed = true }
        })
        val ad = interstitial()
        var loadEnded = false
        ad.load { loadEnded = true }
        var closed = false
        ad.show(activity, "inter_park", true) { closed = true }
        idle()
        // All three callbacks fire with ads off, so no caller is left waiting.
        assertTrue(nativeFailed && loadEnded && closed)
        assertFalse(ad.isAdReady)

        val container = FrameLayout(activity)
        NativeAdManager.nativeAd = native
        NativeAdManager.show("native_main", container, R.layout.native_topon, R.layout.native_admob, object : ShowListener {})
        // With ads off, showing leaves the container GONE.
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun nativeAdFillsItsContainer() {
        // Turns the native_main switch on in the config json; the after-step removes it.
        AdConfig.getJson().put("native_main", true)
        var loaded = 0
        // Counts reported loads across both loads below; the final 2 means each reported once.
        NativeAdManager.loadNativeAd(activity, "native_main") { loaded++ }
        idle()
        val topon = FrameLayout(activity)
        var completed = false
        NativeAdManager.show("native_main", topon, R.layout.native_topon, R.layout.native_admob, object : ShowListener {
            override fun onComplete() { completed = true }
        })
        idle()
        // The title view being found shows the native_topon layout was inflated into the
        // container.
        assertNotNull(topon.findViewById(R.id.tv_id_native_ad_title))
        assertTrue(completed)

        AdConfig.testMode = true
        // With testMode on, the reload of the same ad makes the next show put a NativeAdView first
        // in the container.
        NativeAdManager.nativeAd!!.load(NativeAdManager.NativeLoadListener { loaded++ })
        idle()
        val admob = FrameLayout(activity)
        var shown = false
        NativeAdManager.show("native_main", admob, R.layout.native_topon, R.layout.native_admob, object : ShowListener {
            override fun onShown() { shown = true }
        })
        idle()
        assertTrue(admob.getChildAt(0) is NativeAdView)
        assertTrue(shown)
        assertEquals(2, loaded)
    }

    @Test
    fun nativeShowBeforeTheFillStillEnds() {
        AdConfig.getJson().put("native_main", true)
        NativeAdManager.loadNativeAd(activity, "native_main") {}
        var completed = false
        NativeAdManager.show("native_main", FrameLayout(activity), R.layout.native_topon, R.layout.native_admob, object : ShowListener {
            override fun onComplete() { completed = true }
        })
        // The show comes before any idle, so no fill has arrived; onComplete must still have fired
        // during the call.
        assertTrue(completed)
    }

    @Test
    fun impressionAndPaidEventGoThroughTheAdEventBridgeToTheEventSdk() {
        val sent = CopyOnWriteArrayList<AppEvent>()
        EventHelper.action = EventAction { events, callback -> sent.addAll(events); callback.onComplete(true) }
        AdConfig.testMode = true
        val ad = interstitial()
        ad.load(null)
        idle()
        ad.show(activity, "inter_park", true) {}
        idle()
        EventHelper.flush()
        EventManager.getInstance().executor.submit {}.get()

        // Keeps only this ad's events, by platform and scenario, since other ads may report too.
        val fromThisAd = sent.filter { it.data.getString("platform") == "AdMob" && it.data.getString("scenario_id") == "inter_park" }
        assertEquals(listOf("adShow", "adRevenue"), fromThisAd.map { it.event })
        // A delta of 0.0 means the revenue must be exactly zero.
        assertEquals(0.0, fromThisAd.last().data.getDouble("revenue"), 0.0)
    }
}
