// Stand-in for the device that hosts the app: starts the API stand-in on 127.0.0.1, points the
// app's host settings at it, starts MainActivity under Robolectric and prints what its first
// screen shows, then where the start went on from there.
package pelvero.app.chen.host

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import pelvero.app.chen.stubs.ApiStandIn
import pelvero.app.chen.ui.page.main.MainActivity

import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = ApiStandIn().start()
        System.setProperty("api.host", server.url)
        System.setProperty("api.vip.host", server.url)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Answers arrive on OkHttp's threads; the main looper runs what they post.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("== MainActivity ==")
        printTexts(activity.window.decorView)
        val next = shadowOf(activity).nextStartedActivity
        println("== then ==")
        println(next?.component?.className ?: "MainActivity stays (ad step)")
        server.stop()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        // Only what lies on the screen: pages beside the current one are laid out off it.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
