package pelvero.app.chen.weights

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The TextView that the strategy rows show numbers in.
 */
class FontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
