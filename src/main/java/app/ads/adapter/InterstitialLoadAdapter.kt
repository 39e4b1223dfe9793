package app.ads.adapter

import adapi.InterstitialAdApi

/** Runs onFinished when an interstitial load has ended. */
class InterstitialLoadAdapter(private val onFinished: () -> Unit) : InterstitialAdApi.LoadCallback {
    override fun onFinished() = onFinished.invoke()
}
