package popup

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

/**
 * The overlay the care reminder puts on screen from the background just before it starts the float
 * window: a transparent one-pixel window, so the app has a window showing when the activity
 * starts. It removes itself after a second; without the overlay permission show() throws.
 */
class CarePopup(private val context: Context) {
    fun show() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = View(context)
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        windowManager.addView(view, WindowManager.LayoutParams(1, 1, type, flags, PixelFormat.TRANSLUCENT))
        Handler(Looper.getMainLooper()).postDelayed({ windowManager.removeViewImmediate(view) }, 1000)
    }
}
