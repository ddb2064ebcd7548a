package pelvero.app.chen

import android.os.Looper

import org.robolectric.Shadows.shadowOf

import pelvero.app.chen.stubs.ApiStandIn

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
