package ads

import android.app.Application
import android.os.Bundle
import adcore.AdManager
import analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.Sdk
import listener.AdInitListenerImpl

/**
 * The ad SDK as App starts it. Once started, its event bridge (SdkFacade) passes ad events to the analytics facade
 * and errors to Crashlytics.
 */
object AdManageImpl {
    lateinit var application: Application
    lateinit var config: AdConfig
    var loader: AdLoader? = null
    var listener: AdInitListenerImpl? = null

    /** Runs in the background after ATSDK.init and starts AdMob, which the ad managers may then use. */
    fun prepare(app: Application) {
        AdManager.admobReady = true
    }

    fun preload(onLoaded: (() -> Unit)?) {
        loader?.load(onLoaded)
    }

    fun start() {
        Sdk.logger = object : Sdk.Logger {
            override fun onError(th: Throwable) = FirebaseCrashlytics.getInstance().recordException(th)
            override fun onEvent(name: String, params: Bundle) = Analytics.logEvent(name, params)
        }
    }
}
