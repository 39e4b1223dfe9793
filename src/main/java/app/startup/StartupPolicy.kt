package app.startup

import android.os.Build
import android.os.Process
import android.os.SystemClock

/**
 * When the pet service is started: while the app's process is in its first five seconds (a cold
 * start from the launcher, a boot or a push), the start waits five seconds so the app settles first.
 */
class StartupPolicy {
    fun shouldDelayStart(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime() < 5000

    companion object {
        @JvmStatic
        val instance = StartupPolicy()
    }
}
