/*
 * When the animation ends, sets each of the first starCount children of the RatingView to the
 * full-star drawable; start and repeat do nothing. Each of those children must be an ImageView, or
 * the cast throws. A starCount of 0 or less gives an empty range, so no child changes.
 */
package app.widget

import android.view.animation.Animation
import android.widget.ImageView
import com.teltatra.desktoppet.widget.RatingView
import com.teltatra.desktoppet.R

class RatingAnimationListener(private val ratingView: RatingView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        val starCount: Int = ratingView.starCount
        for (i: Int in 0..starCount - 1) {
            (ratingView.getChildAt(i) as ImageView).setImageResource(R.drawable.ic_star_full)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
