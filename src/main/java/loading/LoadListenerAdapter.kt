package loading

import adapi.RewardAdApi

/** Runs onLoaded when a rewarded ad's load has ended. */
class LoadListenerAdapter(private val onLoaded: () -> Unit) : RewardAdApi.ShowResultCallback {
    override fun onLoadFinished() = onLoaded()

    override fun run() = onLoaded()
}
