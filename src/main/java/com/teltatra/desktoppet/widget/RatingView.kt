/*
 * A horizontal row of star ImageViews that grow in one after another with scale animations, while
 * a score is tracked. Star count, spacing and size come from styled attributes, where 0 keeps the
 * defaults of 5 stars, 16dp and 25dp. Each star gets a touch listener that knows its index.
 * animateStar scales one star; when scaling back to 1.0 it repaints stars up to that index with
 * one drawable and the rest with another, sets score to index + 1, and posts a StarDelayedAction
 * after 500 ms.
 */
package com.teltatra.desktoppet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import app.widget.RatingAnimationListener
import app.widget.StarDelayedAction
import app.widget.StarTouchListener
import com.teltatra.desktoppet.R
import com.blankj.utilcode.util.SizeUtils

@SuppressLint("Recycle")
class RatingView(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet, 0) {
    /**
     * Every ScaleAnimation created in this class is appended here; nothing in the class removes
     * entries, so the list grows by one per animateStar call.
     */
    private val animations = mutableListOf<Animation>()
    var mOnTouchListener: ((Int) -> Unit)? = null
    var starCount = 5
        private set
    /**
     * Starts equal to starCount, meaning a full score until a star animation ends.
     */
    var score = starCount
        private set
    /**
     * Default dp values are converted to pixels once, at construction.
     */
    private var starSpacing = SizeUtils.dp2px(16.0f)
    private var starSize = SizeUtils.dp2px(25.0f)

    fun animateStar(
        view: View, scale: Float,
        index: Int
    ) {
        // Pivot at 0.5 of the view's own size, so the star scales about its centre.
        val animation = ScaleAnimation(1.0f, scale, 1.0f, scale,

            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        animations.add(animation)
        animation.duration = 200
        // fillAfter keeps the star at its final scale once the 200 ms animation ends.
        animation.fillAfter = true
        view.startAnimation(animation)
        // Only a return to scale 1.0 updates drawables and score; other scales just animate.
        if (scale == 1.0f) {
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationStart(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    for (i in 0..<starCount) {
                        // Example: with 5 stars and index 2, children 0 to 2 get ic_star_none,
                        // children 3 and 4 get ic_star_bg, and score becomes 3.
                        if (i <= index) {
                            (getChildAt(i) as ImageView).setImageResource(R.drawable.ic_star_none)
                        } else {
                            (getChildAt(i) as ImageView).setImageResource(R.drawable.ic_star_bg)
                        }
                    }
                    score = index + 1
                    Handler().postDelayed(StarDelayedAction(this@RatingView, index), 500)
                }
            })
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RatingView)
        // Zero serves as the "unset" value, so an attribute explicitly set to 0 also keeps the
        // default.
        val attrStarCount = typedArray.getInteger(R.styleable.RatingView_starCount, 0)
        val attrSpacing = typedArray.getDimension(R.styleable.RatingView_starSpacing, DEFAULT_VALUE.toFloat())
        val attrSize = typedArray.getDimension(R.styleable.RatingView_starSize, DEFAULT_VALUE.toFloat())
        // score follows starCount, keeping the initial full score.
        if (attrStarCount != DEFAULT_VALUE) {
            starCount = attrStarCount
            score = attrStarCount
        }
        if (attrSpacing != DEFAULT_VALUE.toFloat()) {
            starSpacing = attrSpacing.toInt()
        }
        if (attrSize != DEFAULT_VALUE.toFloat()) {
            starSize = attrSize.toInt()
        }
        // The first star has no left margin, so spacing only falls between stars: 5 stars at 25dp
        // with 16dp gaps span 189dp.
        for (i in 0..<starCount) {
            val starView = ImageView(context)
            starView.setImageResource(R.drawable.ic_star_none)
            starView.visibility = INVISIBLE
            val lp = LayoutParams(starSize, starSize)
            if (i != 0) {
                lp.leftMargin = starSpacing
            }
            addView(starView, lp)
        }
        for (j in 0..<starCount) {
            val animation = ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animations.add(animation)
            animation.duration = 500
            // Staggered start: star j begins after j*100 ms, so with 5 stars the last starts at
            // 400 ms and finishes at 900 ms.
            animation.startOffset = (j * 100).toLong()
            val animView = getChildAt(j)
            animView.visibility = VISIBLE
            animView.startAnimation(animation)
            // Only the last star's animation gets RatingAnimationListener, so it fires once, when
            // the final star finishes growing.
            if (j == starCount - 1) {
                animation.setAnimationListener(RatingAnimationListener(this@RatingView))
            }
        }

        for (k in 0..<starCount) {
            // Each listener receives its star's index, the value animateStar later uses to compute
            // the score.
            getChildAt(k).setOnTouchListener(StarTouchListener(this@RatingView, k))
        }
    }
}
