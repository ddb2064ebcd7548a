package pelvero.app.chen.ui.page.login.onekey

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * Sign-in stand-in (a sign-in service is not rebuilt): a plain screen.
 */
class LoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.text = "登录"
        setContentView(text)
    }
}
