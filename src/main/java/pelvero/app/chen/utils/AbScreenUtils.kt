/*
 * Converts dp to pixels and sets view margins.
 */
package pelvero.app.chen.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

object AbScreenUtils {

    /**
     * Adds 0.5 before truncating, so it rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        val params = v.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }
}
