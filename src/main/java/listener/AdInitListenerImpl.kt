package listener

/** Told by App when the ad SDK starts, and whether a VPN is on; the app's ads need nothing more from it. */
class AdInitListenerImpl {
    fun onInit(hasVpn: Boolean) {
    }
}
