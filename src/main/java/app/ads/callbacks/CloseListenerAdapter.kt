package app.ads.callbacks

import adapi.InterstitialAdApi

/** Runs onClose when the interstitial closes. */
class CloseListenerAdapter(private val onClose: () -> Unit) : InterstitialAdApi.CloseListener {
    override fun close() = onClose()
}
