/*
 * Tests the signed calls: homeList goes to the host picked by the stored VIP flag, theme_follow
 * answers, and a body changed after signing is refused. A second server becomes the VIP host,
 * overriding the api.vip.host that startStandIn set.
 */
package pelvero.app.chen

import java.util.TreeMap

import kotlinx.coroutines.runBlocking

import me.hgj.jetpackmvvm.base.appContext

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import pelvero.app.chen.network.ApiService
import pelvero.app.chen.network.apiService
import pelvero.app.chen.stubs.ApiStandIn
import pelvero.app.chen.ui.fragment.homepage.recommend.getThemeFollow
import pelvero.app.chen.ui.fragment.homepage.recommend.homeList
import pelvero.app.chen.utils.CacheUtil
import pelvero.app.chen.viewmodel.StateViewModel

@RunWith(RobolectricTestRunner::class)
class SignedCallTest {
    private val api = startStandIn()
    private val vip = ApiStandIn().start().also { System.setProperty("api.vip.host", it.url) }

    @After
    fun stop() {
        api.stop()
        vip.stop()
    }

    private fun page() = TreeMap<String, Any>(mapOf("page" to 1, "type" to "fund"))

    @Test
    fun homeListGoesToTheHostThatTheVipFlagPicks() = runBlocking {
        assertEquals(0, homeList(page()).code)
        // The setter also stores the flag through CacheUtil, and that moves the second call to the
        // VIP server; each server answers once.
        StateViewModel().is_vip_host = true
        assertEquals(0, homeList(page()).code)
        assertEquals(listOf("/api/home/list"), api.answered)
        assertEquals(listOf("/api/home/list"), vip.answered)
    }

    @Test
    fun themeFollowAnswers() = runBlocking {
        assertEquals(0, getThemeFollow(page()).code)
        assertEquals(listOf("/api/theme/follow"), api.answered)
    }

    @Test
    fun bodyWithWrongSignIsRefused() = runBlocking {
        // Changing page after signing leaves the old sign in the body, so a non-zero code is
        // expected.
        val body = CacheUtil.getMd5(page(), appContext, "https://api.example/").replace("\"page\":1", "\"page\":2")
        assertNotEquals(0, apiService.homeList(ApiService.toraw(body)).code)
    }
}
