/*
 * Builds a two-button dialog from the dialog_round_corner layout. The Builder collects the title,
 * message, button texts and click handlers, and createTwoButtonDialog fills the views and keeps
 * the result. show and dismiss then act on that kept dialog, so calling them before
 * createTwoButtonDialog does nothing.
 */
package pelvero.app.chen.weights.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import pelvero.app.chen.R

/**
 * A rounded dialog with a title, a message and two buttons.
 */
class RoundCornerDialog(activity: Activity) : Dialog(activity) {

    class Builder(private val activity: Activity) {
        private var title = ""
        private var message = ""
        private var negativeText = ""
        private var positiveText = ""
        /**
         * Handlers default to no-ops, so a button left unset shows empty text and does nothing
         * when tapped.
         */
        private var negative: (View) -> Unit = {}
        private var positive: (View) -> Unit = {}
        private var dialog: RoundCornerDialog? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setNegativeButton(text: String, click: (View) -> Unit) = apply {
            negativeText = text
            negative = click
        }

        fun setPositiveButton(text: String, click: (View) -> Unit) = apply {
            positiveText = text
            positive = click
        }

        fun createTwoButtonDialog(): RoundCornerDialog {
            val dialog = RoundCornerDialog(activity)
            dialog.setContentView(R.layout.dialog_round_corner)
            // With a transparent window background, only the layout itself is drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.findViewById<TextView>(R.id.tv_title).text = title
            dialog.findViewById<TextView>(R.id.tv_message).text = message
            val negativeButton = dialog.findViewById<TextView>(R.id.btn_negative)
            negativeButton.text = negativeText
            negativeButton.setOnClickListener(negative)
            val positiveButton = dialog.findViewById<TextView>(R.id.btn_positive)
            positiveButton.text = positiveText
            positiveButton.setOnClickListener(positive)
            // Kept so show and dismiss reach the last dialog created; a second create replaces it.
            this.dialog = dialog
            return dialog
        }

        fun show(activity: Activity) {
            dialog?.show()
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
