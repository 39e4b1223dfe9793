package ads

/** Which ad formats the ad SDK serves, set by App at start. */
object AdSwitches {
    var splashEnabled = true
    var interstitialEnabled = true
    var rewardEnabled = true
    var bannerEnabled = true
}
