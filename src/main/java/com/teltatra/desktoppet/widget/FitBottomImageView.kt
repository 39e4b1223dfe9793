/*
 * An image view that draws its drawable at natural size, centred horizontally and resting on the
 * bottom edge, whenever it fits inside the measured view; otherwise it falls back to normal
 * ImageView drawing. onMeasure records the size that onDraw compares against.
 */
package com.teltatra.desktoppet.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class FitBottomImageView(context: Context, attributeSet: AttributeSet) : androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {
    private var fitWidth: Int = 0
    private var fitHeight: Int = 0
    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return
        val width = drawable.bounds.width()
        val height = drawable.bounds.height()
        // Example: a 300x400 view with a 200x100 drawable translates by (50, 300), so the
        // drawable's bottom meets the view's bottom.
        if (width <= fitWidth && height <= fitHeight) {
            canvas.save()
            canvas.translate(((fitWidth - width) / 2).toFloat(), (fitHeight - height).toFloat())
            drawable.draw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stored after super.onMeasure so onDraw uses the final measured size.
        fitWidth = measuredWidth
        fitHeight = measuredHeight
    }
}
