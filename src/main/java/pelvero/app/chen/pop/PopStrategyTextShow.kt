/*
 * A popup that shows a title, a body text and a button whose label comes from the given
 * StrategyKindsBean, with its views bound once in init. Taps on the close icon or the button both
 * go through onClick and dismiss the popup. The button tap also passes the tapped view and the
 * stored bean to the listener, so setOnStrategyTextShowListener must be called before the button
 * can be pressed. Show and dismiss slide the content vertically over 300 ms.
 */
package pelvero.app.chen.pop

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import pelvero.app.chen.R
import pelvero.app.chen.model.StrategyKindsBean

import razerdp.basepopup.BasePopupWindow

class PopStrategyTextShow(context: Context, title: String, content: String, item: StrategyKindsBean) :
    BasePopupWindow(context), View.OnClickListener {

    private var listener: onStrategyTextShowListener? = null
    var imClosed: ImageView
    var tvTitle: TextView
    var tvContent: TextView
    var ljgtBtn: TextView

    lateinit var itemBean: StrategyKindsBean

    init {

        setContentView(R.layout.pop_strategy_text_show)
        imClosed = findViewById(R.id.iv_dismiss)
        tvTitle = findViewById(R.id.tv_head)
        tvContent = findViewById(R.id.tv_text)
        ljgtBtn = findViewById(R.id.btn_ljgt)

        tvTitle.text = title
        tvContent.text = content
        ljgtBtn.text = item.bean.jump.jump_text


        imClosed.setOnClickListener(this)
        ljgtBtn.setOnClickListener(this)
        itemBean = item

    }

    interface onStrategyTextShowListener {
        fun ljgtClick(v: View, item: StrategyKindsBean)
    }

    fun setOnStrategyTextShowListener(listener: onStrategyTextShowListener) {
        this.listener = listener
    }

    /**
     * Starts 75% of the popup height below its resting place and slides up to 0; for example, a
     * height of 400 starts the view at 300 px.
     */
    override fun onCreateShowAnimator(): Animator {
        return ObjectAnimator.ofFloat(
            displayAnimateView,
            View.TRANSLATION_Y,
            height * 0.75f,
            0f
        ).setDuration(300)
    }


    /**
     * Moves a full popup height down, so the dismissal covers more distance than the entry in the
     * same time.
     */
    override fun onCreateDismissAnimator(): Animator {
        return ObjectAnimator.ofFloat(
            displayAnimateView,
            View.TRANSLATION_Y,
            0f,
            height.toFloat()
        ).setDuration(300)
    }

    override fun onClick(v: View?) {

        if (v == imClosed) {
            dismiss()
        } else if (v == ljgtBtn) {
            // Dismissal is started before the callback runs, so the listener sees a popup already
            // closing.
            dismiss()
            listener!!.ljgtClick(v, itemBean)
        }
    }
}
