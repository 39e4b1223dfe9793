package com.teltatra.desktoppet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose letters get a white outline, so they read on any picture behind them. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val strokeWidthPx = 3 * resources.displayMetrics.density
    private var drawingStroke = false

    override fun onDraw(canvas: Canvas) {
        val fillColor = currentTextColor
        drawingStroke = true
        setTextColor(Color.WHITE)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidthPx
        super.onDraw(canvas)
        setTextColor(fillColor)
        paint.style = Paint.Style.FILL
        drawingStroke = false
        super.onDraw(canvas)
    }

    // The colour swaps in onDraw must not schedule another draw.
    override fun invalidate() {
        if (!drawingStroke) super.invalidate()
    }
}
