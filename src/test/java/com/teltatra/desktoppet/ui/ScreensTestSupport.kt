package com.teltatra.desktoppet.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltatra.desktoppet.data.app
import com.teltatra.desktoppet.data.entity.Pet
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A catalog pet as the server lists it. */
fun pet(id: Int, name: String = "pet$id", vip: Boolean = false) =
    Pet(id, name, null, "about $name", "zips/$id.zip", vip, vip, "icons/$id.png", "thumbs/$id.png", id.toLong(), action = null, type = "normal")

inline fun <reified A : Activity> open(intent: Intent? = null): A =
    (if (intent == null) Robolectric.buildActivity(A::class.java) else Robolectric.buildActivity(A::class.java, intent)).setup().get()

/** The screen the app opened last (null when none), taken off the queue. */
fun nextScreen(): Intent? = shadowOf(app).nextStartedActivity

fun assertOpens(screen: Class<out Activity>, intent: Intent?) = assertEquals(screen.name, intent?.component?.className)

/** Lets delayed work on the main thread run. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lays the list out and taps its row at [position]. */
fun RecyclerView.tap(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
