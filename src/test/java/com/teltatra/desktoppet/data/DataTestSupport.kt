package com.teltatra.desktoppet.data

import android.os.Looper
import org.junit.Assert.fail
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val app get() = RuntimeEnvironment.getApplication()

/** The Koin that App started, with di.modules loaded. */
fun startAppKoin(): Koin = GlobalContext.get()

/** Stops Koin and closes the database, so the next test starts afresh. */
fun stopAppKoin() {
    stopKoin()
    resetDatabase()
}

/** Runs the main looper until [check] passes: view models publish on it after their IO work. */
fun waitFor(check: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
