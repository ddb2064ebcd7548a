package pelvero.app.chen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import pelvero.app.chen.stubs.ApiStandIn
import pelvero.app.chen.ui.page.main.MainActivity
import pelvero.app.chen.utils.CacheUtil

/**
 * Starts an API stand-in and points both host settings at it.
 */
fun startStandIn(): ApiStandIn {
    val server = ApiStandIn().start()
    System.setProperty("api.host", server.url)
    System.setProperty("api.vip.host", server.url)
    return server
}

/**
 * MainActivity past its start: the recommend config handled, browsing without signing in.
 */
fun startMain(): MainActivity {
    CacheUtil.isSee = true
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor { activity.statemodel.logout }
    return activity
}

/**
 * Runs the main looper until done() holds; answers arrive on OkHttp's threads.
 */
fun waitFor(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/**
 * The view with this id in the newest window that has one: popups and dialogs are windows of
 * their own, and the popups' window does not look up ids.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> popupView(id: Int): T {
    fun find(view: View): View? = if (view.id == id) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOf { find(it) } as T
}
