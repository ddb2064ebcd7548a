// Stand-in for the toast library's ToastUtils (not served by a registry): shows a plain
// android.widget.Toast on the application context.
package com.hjq.toast

import android.widget.Toast

import me.hgj.jetpackmvvm.base.appContext

object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
    }
}
