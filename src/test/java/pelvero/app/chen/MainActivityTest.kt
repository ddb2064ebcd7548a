/*
 * Checks that MainActivity's strategy tabs show three titles, and that tapping one moves the pager
 * and resumes the matching StrategyListFragment.
 */
package pelvero.app.chen

import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.flyco.tablayout.SlidingTabLayout

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import pelvero.app.chen.ui.fragment.strategy.StrategyListFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = startStandIn()

    @After
    fun stop() = server.stop()

    @Test
    fun strategyTabsSwitchPages() {
        val activity = startMain()
        val tab = activity.findViewById<SlidingTabLayout>(R.id.tab)
        assertEquals(listOf("推荐", "逆向", "趋势"), (0 until tab.childCount).map { (tab.getChildAt(it) as TextView).text.toString() })

        tab.getChildAt(2).performClick()
        waitFor { tab.currentTab == 2 }
        // The pager is looked up through the tab's parent, which both views share.
        val pager = (tab.parent as android.view.View).findViewById<ViewPager2>(R.id.vp)
        assertEquals(2, pager.currentItem)
        // single fails unless exactly one strategy page is resumed; its tab argument names that
        // page.
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<StrategyListFragment>().single { it.isResumed }
        assertEquals("趋势", shown.requireArguments().getString("tab"))
    }
}
