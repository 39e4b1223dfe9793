package app.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Sends the user to rate the app on its store page. */
object RateUsHelper {
    /** Opens the app's page in the store app when [inStore] and one is installed, else on the web. */
    fun openRating(activity: Activity, inStore: Boolean) {
        val web = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        val page = if (inStore) Uri.parse("market://details?id=" + activity.packageName) else web
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, page))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, web))
        }
    }
}
