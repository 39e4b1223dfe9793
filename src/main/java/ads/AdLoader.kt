package ads

import android.content.Context

/**
 * The ad SDK's preloader. The ads themselves are loaded by the app's ad managers (NativeAdLoader,
 * InterstitialAdManager, RewardedAdManager), so a preload here has nothing of its own to fetch and reports done.
 */
class AdLoader(val context: Context) {
    fun load(onLoaded: (() -> Unit)?) {
        onLoaded?.invoke()
    }
}
