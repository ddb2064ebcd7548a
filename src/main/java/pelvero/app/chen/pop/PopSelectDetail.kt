/*
 * Offers eight actions on one watch-list fund in a popup. init wires each button once through
 * action. Each tap dismisses the popup and passes the tapped view to the matching method of the
 * listener set by setOnTypeClick, so that listener must be set before any button is tapped.
 */
package pelvero.app.chen.pop

import android.content.Context
import android.view.View

import pelvero.app.chen.R

import razerdp.basepopup.BasePopupWindow

/**
 * The actions on one fund of the watch list; each button dismisses and calls its onTypeClick method.
 */
class PopSelectDetail(context: Context) : BasePopupWindow(context) {

    private var listener: onTypeClick? = null

    interface onTypeClick {
        fun deleteClick(v: View)
        fun upClick(v: View)
        fun pkClick(v: View)
        fun diagnosisClick(v: View)
        fun personClick(v: View)
        fun downClick(v: View)
        fun groupClick(v: View)
        fun remarksClick(v: View)
    }

    init {
        setContentView(R.layout.pop_select_detail)
        action(R.id.tv_delete) { l, v -> l.deleteClick(v) }
        action(R.id.tv_up) { l, v -> l.upClick(v) }
        action(R.id.tv_pk) { l, v -> l.pkClick(v) }
        action(R.id.tv_diagnosis) { l, v -> l.diagnosisClick(v) }
        action(R.id.tv_person) { l, v -> l.personClick(v) }
        action(R.id.tv_down) { l, v -> l.downClick(v) }
        action(R.id.tv_group) { l, v -> l.groupClick(v) }
        action(R.id.tv_remarks) { l, v -> l.remarksClick(v) }
    }

    /**
     * Dismissing comes before the callback, so an action that opens another popup, such as the
     * delete confirmation, starts after this popup has been told to close.
     */
    private fun action(id: Int, click: (onTypeClick, View) -> Unit) {
        findViewById<View>(id).setOnClickListener {
            dismiss()
            click(listener!!, it)
        }
    }

    fun setOnTypeClick(listener: onTypeClick) {
        this.listener = listener
    }
}
