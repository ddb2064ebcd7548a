package pelvero.app.chen.pop

import android.content.Context
import android.view.View

import pelvero.app.chen.R

import razerdp.basepopup.BasePopupWindow

/**
 * Asks to remove the selected fund from the current group; confirming runs the action set with
 * setOnConfirm.
 */
class PopSelectDelete(context: Context) : BasePopupWindow(context) {

    private var confirm: () -> Unit = {}

    init {
        setContentView(R.layout.pop_select_delete)
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            confirm()
        }
    }

    fun setOnConfirm(confirm: () -> Unit) {
        this.confirm = confirm
    }
}
