package pelvero.app.chen.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import pelvero.app.chen.R
import pelvero.app.chen.model.RecommendForceUpBean
import pelvero.app.chen.utils.AbScreenUtils

import razerdp.basepopup.BasePopupWindow

/**
 * Update popup: shows the update's content; its button hands the download url to the listener. A
 * forced update has no close icon.
 */
class PopUpdate(context: Context, forceUp: RecommendForceUpBean, isFold: Boolean) : BasePopupWindow(context) {

    private var listener: OnUpdateClickListener? = null

    interface OnUpdateClickListener {
        fun onUpdateClick(url: String)
    }

    init {
        setContentView(R.layout.pop_update)
        // On an unfolded, near-square screen the popup keeps a phone's width.
        if (isFold) {
            width = AbScreenUtils.dp2px(context, 360f)
        }
        findViewById<TextView>(R.id.tv_content).text = forceUp.content
        findViewById<TextView>(R.id.btn_update).setOnClickListener {
            listener?.onUpdateClick(forceUp.url)
        }
        val close = findViewById<ImageView>(R.id.iv_close)
        close.visibility = if (forceUp.is_force == 1) View.GONE else View.VISIBLE
        close.setOnClickListener { dismiss() }
    }

    fun setOnUpdateClickListener(listener: OnUpdateClickListener) {
        this.listener = listener
    }
}
