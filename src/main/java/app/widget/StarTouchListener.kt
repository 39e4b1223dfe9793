package app.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.teltatra.desktoppet.widget.RatingView

/** Star index of a RatingView: it shrinks while pressed and picks the rating when let go. */
class StarTouchListener(private val ratingView: RatingView, private val index: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> ratingView.animateStar(view, 0.8f, index)
            MotionEvent.ACTION_UP -> ratingView.animateStar(view, 1.0f, index)
        }
        return true
    }
}
