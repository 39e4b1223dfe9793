package permission

import android.content.Context
import android.os.Build
import android.provider.Settings

object PermissionHelper {
    /** Whether the app may draw over other apps; below API 23 that is granted at install. */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
