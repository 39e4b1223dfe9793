package app.ads.placement

/** The interstitial and open-interstitial placements of one scene. */
data class PlacementIds(val interstitialPlace: String, val openPlace: String)
