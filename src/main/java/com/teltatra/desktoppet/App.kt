/*
 * Sets up the whole process from onCreate. It picks a key-value store for preferences, then starts
 * event reporting, dependency injection, the ad SDK, preloading, activity tracking, a periodic
 * worker and Adjust attribution. Adjust attribution callbacks write four promo fields into AppSP,
 * and setPromoRequestParams hands those same fields to EventHelper, so event requests carry the
 * latest attribution. One-time steps are guarded either by atomic flags (once per process) or by
 * persisted AppSP booleans (once per install). PrefProperty must get its store before anything
 * reads AppSP.
 */
package com.teltatra.desktoppet

import ads.AdConfig
import ads.AdLoader
import ads.AdManageImpl
import ads.AdSwitches
import ads.AdTiming
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.anythink.core.api.ATSDK
import com.event.sdk.model.BaseRequestParams
import com.event.sdk.model.InitParams
import com.event.sdk.utils.EventHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.teltatra.common.utils.SwapManager
import com.teltatra.desktoppet.work.PetServiceWorker
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import common.Util
import compat.FallbackStore
import events.EventSdk
import guard.AdInitGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.AdInitListenerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import preload.Preloader
import prefs.AppSP
import setup.AppSetup
import startup.StartupTasks
import storage.KeyValueStore
import storage.MmkvStore
import storage.PrefProperty
import util.ActivityTracker
import util.ActivityTrackerCallbacks
import util.Base64Codec
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class App : Application(), Configuration.Provider {

    /**
     * Builds the base request parameters from whatever AppSP currently holds. The Adjust listener
     * calls it right after overwriting those values, so each attribution change replaces the
     * previous params.
     */
    fun setPromoRequestParams() {
        val initParams =
            mapOf( // promo attribution saved in prefs
                "promo_source" to AppSP.promoSource,
                "promo_campaign" to AppSP.promoCampaignPref,
                "promo_adgroup" to AppSP.promoAdgroupPref,
                "promo_creative" to AppSP.promoCreativePref,
            )
        BaseRequestParams.Builder()
            .setParamsMap(initParams)
            .build()
            .run {
                EventHelper.setRequestParams(this)
            }
    }

    override fun onCreate() {
        // Set before super.onCreate so code reached during startup can already read App.instance;
        // the notNull delegate throws if it is read before this assignment.
        instance = this
        super.onCreate()

        // MMKV needs its native library; fall back to another store when it can't load
        val store: KeyValueStore = try {
            MMKV.initialize(this, applicationInfo.dataDir + "")
            MmkvStore()
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            FallbackStore()
        } catch (e: Exception) {
            e.printStackTrace()
            FallbackStore()
        }
        // AppSP fields read and write through this store, so it must be assigned before the first
        // AppSP access below (the install flag, the worker flag and the attribution listener).
        PrefProperty.store = store
        PrefProperty.context = applicationContext

        val eventInitParams = InitParams.Builder()
            .setBaseUrl(Util.decode(""))
            .setSecretKey(Util.decode(""))
            .setIsShowLog(false)
            .build()
        // getAndSet returns the previous value, so only the first caller in the process sees false
        // and initializes EventHelper; later calls see true and skip it.
        if (!EventSdk.initialized.getAndSet(true)) {
            EventHelper.init(eventInitParams)
        }

        // StartupTasks runs on an IO thread alongside the rest of onCreate; nothing here waits for
        // it to finish.
        GlobalScope.launch(Dispatchers.IO) {
            StartupTasks.run(this@App)
        }

        Logger.addLogAdapter(AndroidLogAdapter(PrettyFormatStrategy.newBuilder().build()))

        MultiDex.install(this)

        // Koin refuses a second start in the same process, which is why onTerminate stops it.
        startKoin {
            androidContext(this@App)
            modules(di.modules)
        }

        val adConfigBuilder = AdConfig.Builder()
        adConfigBuilder.appId = ""
        adConfigBuilder.appKey = Util.decode("")
        // Base64-decode, then XOR every byte with each of the key's three characters
        val sdkKey: String? = try {
            val bytes = "".toByteArray(charset("UTF-8"))
            val decoded = Base64Codec.decode(bytes)
            for (i in decoded.indices) {
                for (k in 0 until 3) {
                    decoded[i] = (""[k].code.toByte().toInt() xor decoded[i].toInt()).toByte()
                }
            }
            String(decoded, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A failed decode yields null, which becomes an empty key instead of aborting startup.
        adConfigBuilder.sdkKey = sdkKey ?: ""
        adConfigBuilder.placementId = Util.decode("")
        adConfigBuilder.channel = ""
        adConfigBuilder.userId = ""
        adConfigBuilder.debug = false
        val adConfig = adConfigBuilder.build()
        val adInitListener = AdInitListenerImpl()
        // The same getAndSet pattern limits the whole ad SDK setup to one run per process.
        if (!AdInitGuard.started.getAndSet(true)) {
            AdManageImpl.application = this
            AdManageImpl.config = adConfig
            AdManageImpl.loader = AdLoader(this)
            AdManageImpl.listener = adInitListener
            // Below API 23 every network is scanned for a VPN transport; from API 23 only the
            // active network is checked. Any exception is reported to AdInitGuard and counts as no
            // VPN.
            val hasVpn = try {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    connectivityManager.allNetworks.any {
                        val capabilities = connectivityManager.getNetworkCapabilities(it)
                        capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    }
                } else {
                    val capabilities: NetworkCapabilities? =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                }
            } catch (e: Exception) {
                AdInitGuard.onError(e)
                e.printStackTrace()
                false
            }
            // The sub-channel is set only when a VPN was found, before ATSDK.init. The listener
            // receives the result in both cases.
            if (hasVpn)
                ATSDK.setSubChannel("")
            AdManageImpl.listener?.onInit(hasVpn)
            val appId = adConfig.appId
            val appKey = adConfig.appKey
            ATSDK.setNetworkLogDebug(AdManageImpl.config.debug)
            if (AdManageImpl.config.debug) {
                ATSDK.integrationChecking(AdManageImpl.application)
            }
            ATSDK.setGDPRUploadDataLevel(AdManageImpl.application, 0)
            ATSDK.init(AdManageImpl.application, appId, appKey)
            val app = AdManageImpl.application
            // prepare runs on Util's executor, while preload and start run right after on the
            // calling thread, so they do not wait for prepare.
            Util.executor().submit { AdManageImpl.prepare(app) }
            AdManageImpl.preload(null)
            AdManageImpl.start()
        }
        // These assignments sit outside the guard and run on every onCreate. Only splash ads are
        // switched on, with one cached ad, no retries and a 2000 ms load timeout.
        AdTiming.firstShowDelay = 0
        AdTiming.loadTimeoutMillis = 2000
        AdTiming.retryCount = 0
        AdTiming.maxCacheCount = 1
        AdSwitches.splashEnabled = true
        AdSwitches.interstitialEnabled = false
        AdSwitches.rewardEnabled = false
        AdSwitches.bannerEnabled = false

        try {
            // The try only covers submitting the task. An exception thrown inside Preloader.load
            // happens on the executor thread and is held in the returned Future, not caught here.
            val onLoaded: () -> Unit = {}
            Preloader.application = this
            Util.executor().submit { Preloader.load(onLoaded) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // SwapManager is registered every time. ActivityTrackerCallbacks is registered only when
        // compareAndSet flips the flag from false, so a repeated onCreate cannot add it twice.
        registerActivityLifecycleCallbacks(SwapManager)
        if (ActivityTracker.registered.compareAndSet(false, true)) {
            registerActivityLifecycleCallbacks(ActivityTrackerCallbacks())
        }
        AppSetup.init()

        // The event is sent at most once per install, because the flag is persisted right after
        // logging. If neither package is installed, nothing happens.
        if (com.blankj.utilcode.util.AppUtils.getAppInfo("com.facebook.katana") != null
            || com.blankj.utilcode.util.AppUtils.getAppInfo("com.facebook.lite") != null
        ) {
            if (!AppSP.isUploadInstallFb) {
                Util.logEvent("install_fb")
                AppSP.isUploadInstallFb = true
            }
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Because isStartWorker is persisted, the hourly work is enqueued only while the flag is
        // still false. pruneWork first clears records of finished work, and the empty Constraints
        // let the worker run without network or charging requirements.
        if (!AppSP.isStartWorker) {
            WorkManager.getInstance(this).pruneWork()
            val constraints =
                Constraints.Builder()
                    .build()
            val petServiceWorkRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(
                    PetServiceWorker::class.java,
                    60,
                    TimeUnit.MINUTES
                )
                    .setConstraints(constraints)
                    .addTag("CpuWorker")
                    .build()
            WorkManager.getInstance(this).enqueue(petServiceWorkRequest)
            AppSP.isStartWorker = true
        }

        // The token value is not used here; requesting it only starts retrieval, and a failure is
        // printed.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) task.exception?.printStackTrace()
        }

        // Same decode loop as sdkKey; on failure the Adjust config gets an empty token.
        val adjustToken: String? = try {
            val bytes = "".toByteArray(charset("UTF-8"))
            val decoded = Base64Codec.decode(bytes)
            for (i in decoded.indices) {
                for (k in 0 until 3) {
                    decoded[i] = (""[k].code.toByte().toInt() xor decoded[i].toInt()).toByte()
                }
            }
            String(decoded, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val config =
            AdjustConfig(
                this@App,
                adjustToken ?: "",
                AdjustConfig.ENVIRONMENT_PRODUCTION
            )
        // Each callback overwrites all four promo fields, storing null parts as empty strings,
        // then republishes them to EventHelper.
        config.setOnAttributionChangedListener { attribution ->
            AppSP.promoSource = attribution.network ?: ""
            AppSP.promoCampaignPref = attribution.campaign ?: ""
            AppSP.promoAdgroupPref = attribution.adgroup ?: ""
            AppSP.promoCreativePref = attribution.creative ?: ""
            setPromoRequestParams()
        }
        Adjust.onCreate(config)
    }

    // WorkManager starts on first use with this configuration (the manifest declares no initializer).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    // Called only where the process is emulated (Robolectric, between tests): the next App
    // starts Koin again.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        /**
         * Reading this before onCreate has assigned it throws IllegalStateException.
         */
        var instance: App by Delegates.notNull()
    }
}
