package pelvero.app.chen.weights

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Draws its drawable centred on the middle of the text line instead of on the baseline.
 */
class CenterAlignHotImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val metrics = paint.fontMetricsInt
        val lineCentre = y + (metrics.ascent + metrics.descent) / 2
        canvas.save()
        canvas.translate(x, (lineCentre - drawable.bounds.centerY()).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
