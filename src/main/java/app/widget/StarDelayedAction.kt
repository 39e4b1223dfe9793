package app.widget

import com.teltatra.desktoppet.widget.RatingView

/** Reports the picked star index to the RatingView's listener once the star has settled. */
class StarDelayedAction(private val ratingView: RatingView, private val index: Int) : Runnable {
    override fun run() {
        ratingView.mOnTouchListener?.invoke(index)
    }
}
