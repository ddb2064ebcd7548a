/*
 * Tests MainActivity's start against the recommend config held by the local server: the state it
 * fills, the login or ad step that follows, the forced-update popup and the H5 package download.
 * Each test edits the config before start(), so the activity reads the changed values.
 */
package pelvero.app.chen

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.google.gson.JsonParser

import java.io.File

import me.hgj.jetpackmvvm.base.appContext

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import pelvero.app.chen.base.BaseApplication
import pelvero.app.chen.network.WebUrlConfig
import pelvero.app.chen.service.LocalWebHandleService
import pelvero.app.chen.ui.page.login.onekey.LoginActivity
import pelvero.app.chen.ui.page.main.MainActivity
import pelvero.app.chen.utils.CacheUtil
import pelvero.app.chen.utils.SharedPreferencesUtils

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = startStandIn()
    /**
     * Edits made through this reference before start() are what the activity receives.
     */
    private val recommend = server.config.getAsJsonObject("recommend")

    @After
    fun stop() = server.stop()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A forced update shows a popup rather than setting logout, so either outcome ends the
        // wait.
        waitFor { activity.statemodel.logout || activity.updatepop != null }
        return activity
    }

    @Test
    fun configFillsStateAndOpensLoginWithoutUser() {
        val activity = start()
        val state = activity.statemodel
        assertEquals("搜基金经理", state.search_hint)
        assertEquals(listOf("推荐", "价值"), state.tab_name)
        assertEquals(listOf(1, 393), state.tab_type)
        // valueBean is expected to be an image url on the server's host and port.
        assertEquals(server.url.replace("http://", "").trimEnd('/'), state.valueBean.removePrefix("http://").substringBefore("/img"))
        assertEquals("/pages/index/plus", state.tab_value_url)
        // With no stored user and isSee unset, the start opens LoginActivity and finishes without
        // requesting an ad.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(activity.viewmodel.adRequested)
    }

    @Test
    fun storedUserGoesToTheAdStep() {
        CacheUtil.user = "u1"
        // An empty search_hint from the config falls back to the built-in hint.
        recommend.addProperty("search_hint", "")
        val activity = start()
        assertTrue(activity.viewmodel.adRequested)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("搜基金/指数/经理/行业/组合/视频/股票", activity.statemodel.search_hint)
    }

    @Test
    fun forcedUpdateShowsPopupWhoseButtonOpensTheDownload() {
        recommend.add("force_up", JsonParser.parseString("""{"content":"修复问题","url":"http://127.0.0.1/app.apk","is_force":1}"""))
        val activity = start()
        assertTrue(activity.updatepop!!.isShowing)
        assertEquals("修复问题", popupView<TextView>(R.id.tv_content).text)
        // is_force 1 hides the close button. The update button opens the apk url with ACTION_VIEW.
        assertEquals(View.GONE, popupView<View>(R.id.iv_close).visibility)
        assertFalse(activity.statemodel.logout)

        popupView<View>(R.id.btn_update).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1/app.apk", intent.dataString)
    }

    @Test
    fun newerPackIsDownloadedAndUnpacked() {
        val activity = start()
        assertEquals(LocalWebHandleService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertFalse(BaseApplication.canRes)

        // Robolectric only records a started service, so the service is run by hand; canRes turns
        // true once unpacking ends.
        Robolectric.buildService(LocalWebHandleService::class.java).create().startCommand(0, 1)
        waitFor { BaseApplication.canRes }
        assertEquals(3, CacheUtil.h5ResourceVersion)
        assertEquals("<html><body>H5</body></html>", File(appContext.filesDir, "h5/index.html").readText())
        assertTrue(WebUrlConfig.fundCheck("000001", "1", appContext).startsWith("file://"))
    }

    @Test
    fun nonNumericPackVersionStoresAndStartsNothing() {
        // A version of v3 is not a number, so no service starts and h5_version stays empty.
        recommend.getAsJsonObject("pack").addProperty("version", "v3")
        val activity = start()
        assertNull(shadowOf(activity).nextStartedService)
        assertEquals("", SharedPreferencesUtils.getParam(appContext, "h5_version", ""))
    }
}
