package com.teltatra.desktoppet

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.teltatra.desktoppet.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import petserver.PetServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=AppStart`. It starts the app in Robolectric as
 * the host does (App from the manifest, then the launcher activity, with the pet server stand-in
 * running), taps through from the splash to the main screen, and saves each screen it reaches
 * as target/screens/<n>-<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }

    @Test
    fun start() {
        PetServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var n = 0
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                idle(Duration.ofSeconds(5))
                save(activity, ++n)
                if (activity is MainActivity) break
                // the screen's button that leads on (the splash's Start, a guide page's Next)
                listOf(R.id.btn_start, R.id.btn_next).map { activity.findViewById<View>(it) }
                    .first { it?.isShown == true }!!.performClick()
                idle(Duration.ofSeconds(5))
                intent = shadowOf(app).nextStartedActivity ?: error("${type.simpleName} opened no screen")
            }
        } finally {
            PetServer.stop()
        }
    }

    private fun idle(time: Duration) {
        // the catalog sync runs on background threads; the screens post back to the main looper
        repeat(time.toMillis().toInt() / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun save(activity: Activity, n: Int) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "$n-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $n: ${activity.javaClass.simpleName} -> $file")
    }
}
