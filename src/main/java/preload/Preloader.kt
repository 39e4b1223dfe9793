package preload

import android.app.Application
import ads.AdManageImpl

/** Preloads through the ad SDK in the background at start; onLoaded runs when it is done. */
object Preloader {
    lateinit var application: Application

    fun load(onLoaded: () -> Unit) {
        AdManageImpl.preload(onLoaded)
    }
}
