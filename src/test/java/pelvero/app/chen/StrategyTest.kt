/*
 * Tests the strategy list of MainActivity: which strategies each tab lists, how the jjg, ktdt and
 * dtcl rows bind their views, and where taps lead. Rows are bound by hand through the 推荐 page's
 * adapter rather than scrolled into view. Altered rows come from one field of the server's stored
 * strategy, changed and put back with setData. Taps are judged by the url extra of the next
 * started activity, with the server url stripped.
 */
package pelvero.app.chen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import pelvero.app.chen.model.StrategyDataListBean
import pelvero.app.chen.model.StrategyKindsBean
import pelvero.app.chen.ui.fragment.strategy.StrategyListFragment

@RunWith(RobolectricTestRunner::class)
class StrategyTest {
    private val server = startStandIn()
    private val activity = startMain()

    @After
    fun stop() = server.stop()

    /**
     * single needs exactly one page with that tab argument; the wait covers the list still
     * loading.
     */
    private fun page(tab: String): StrategyListFragment {
        val page = activity.supportFragmentManager.fragments.filterIsInstance<StrategyListFragment>()
            .single { it.requireArguments().getString("tab") == tab }
        waitFor { page.adapter.data.isNotEmpty() }
        return page
    }

    /**
     * A new holder of the 推荐 tab, bound to row position by its adapter.
     */
    private fun holder(position: Int): BaseViewHolder {
        val page = page("推荐")
        // A fresh holder each call, so it binds the adapter's current data and never a recycled
        // view.
        val holder = page.adapter.createViewHolder(page.view as RecyclerView, page.adapter.getItemViewType(position))
        page.adapter.bindViewHolder(holder, position)
        return holder
    }

    private fun row(position: Int) = holder(position).itemView

    /**
     * Strategy index as the stand-in stores it.
     */
    private fun stored(index: Int) = server.config.getAsJsonArray("strategies")[index].asJsonObject

    /**
     * Strategy index of the stand-in's data with one field changed, as the app reads it.
     */
    private fun strategy(index: Int, field: String, value: Any): StrategyKindsBean {
        // deepCopy keeps the server's stored strategy unchanged; the bean's own list_type picks
        // the row kind.
        val json = stored(index).deepCopy()
        json.add(field, Gson().toJsonTree(value))
        val bean = Gson().fromJson(json, StrategyDataListBean::class.java)
        return StrategyKindsBean(bean.list_type, bean)
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun click(row: View, id: Int): String? {
        row.findViewById<View>(id).performClick()
        // Null when nothing started, which the tests read as a tap that opens nothing.
        return shadowOf(activity).nextStartedActivity?.getStringExtra("url")?.removePrefix(server.url)
    }

    @Test
    fun eachTabListsItsStrategies() {
        // 推荐 lists all four strategies; the other two tabs split them, ids 1 and 3 against 2 and
        // 4.
        assertEquals(listOf(1, 2, 3, 4), page("推荐").adapter.data.map { it.bean.id })
        assertEquals(listOf(1, 3), page("逆向").adapter.data.map { it.bean.id })
        assertEquals(listOf(2, 4), page("趋势").adapter.data.map { it.bean.id })
    }

    @Test
    fun jjgRowBindsTitleGridCellsAndRedTag() {
        val row = row(0)
        assertEquals("九宫格策略", text(row, R.id.tv_title))
        assertEquals("12.5%", text(row, R.id.tv_nhsy_value))
        assertEquals("凯利比例", text(row, R.id.tv_kmbl_text))
        assertEquals("兑", text(row, R.id.tv_jgg_title_9))
        assertEquals("+0.9%", text(row, R.id.tv_jgg_desc_9))
        // Grid cells 1 and 3 take different background colours, and the tag text is red.
        assertEquals(Color.parseColor("#FFD3D3"), (row.findViewById<View>(R.id.v_jgg_1).background as ColorDrawable).color)
        assertEquals(Color.parseColor("#D3E5FF"), (row.findViewById<View>(R.id.v_jgg_3).background as ColorDrawable).color)
        assertEquals(Color.parseColor("#FF2525"), row.findViewById<TextView>(R.id.tv_qs).currentTextColor)
        // The time strip holds one entry per ds_time item, three here.
        assertEquals(3, row.findViewById<RecyclerView>(R.id.time_rv).adapter!!.itemCount)
    }

    @Test
    fun ktdtRowShowsLockRulesAndMarqueeOnlyWithAd() {
        val row = row(1)
        assertTrue(text(row, R.id.description_text_view).contains("锁定规则：满十期解锁"))
        assertEquals("/10", text(row, R.id.tv_bar_num2))
        assertEquals(Color.parseColor("#0274F4"), row.findViewById<TextView>(R.id.tv_qs).currentTextColor)
        // The marquee card shows while the ad is set, and an empty ad hides it.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.pmd_card).visibility)
        assertEquals("新一期定投开放中新一期定投开放中", text(row, R.id.tv_pmd))

        val adapter = page("推荐").adapter
        adapter.setData(1, strategy(1, "ad", ""))
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.pmd_card).visibility)
    }

    @Test
    fun dtclRowShowsTheValueOnlyWhenLookable() {
        // Until is_look is 1, the row shows iv_bg_sou in place of the value. After that, the value
        // 62 shows in red.
        val locked = row(2)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.iv_bg_sou).visibility)
        assertEquals(View.GONE, locked.findViewById<View>(R.id.tv_bg_value).visibility)

        val adapter = page("推荐").adapter
        adapter.setData(2, strategy(2, "is_look", 1))
        val open = row(2)
        assertEquals(View.GONE, open.findViewById<View>(R.id.iv_bg_sou).visibility)
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.tv_bg_value).visibility)
        assertEquals("62", text(open, R.id.tv_bg_value))
        assertEquals(Color.parseColor("#FF2525"), open.findViewById<TextView>(R.id.tv_bg_value).currentTextColor)
    }

    @Test
    fun readMoreShowsThePopupWhoseButtonOpensTheJump() {
        assertNull(click(row(0), R.id.desc_card))
        assertEquals("九宫格策略", popupView<TextView>(R.id.tv_head).text)
        assertEquals("立即跟投", popupView<TextView>(R.id.btn_ljgt).text)
        popupView<View>(R.id.btn_ljgt).performClick()
        assertEquals("page/follow1", shadowOf(activity).nextStartedActivity.getStringExtra("url")!!.removePrefix(server.url))
    }

    @Test
    fun ktdtGridCellOpensItsUrlOnlyWhenItHasOne() {
        val row = row(1)
        // The first cell has a url and the second has none, so only the first tap opens a page.
        assertEquals("page/month1", click(row, R.id.tv_bqsyl_value))
        assertNull(click(row, R.id.tv_sqsyl_value))

        // The same holder, rebound to a row whose first cell has no url, drops the old link.
        val adapter = page("推荐").adapter
        val holder = holder(1)
        val grid = stored(1).getAsJsonArray("grid")
        // Both cells become copies of the url-less second cell, so the rebound first cell must
        // drop its old click.
        adapter.setData(1, strategy(1, "grid", listOf(grid[1], grid[1])))
        adapter.bindViewHolder(holder, 1)
        assertNull(click(holder.itemView, R.id.tv_bqsyl_value))
    }

    @Test
    fun ktdtBarIsEmptyWhenTheCountsGiveNoRatio() {
        // An empty u_num and a zero t_num each give no ratio, so the bar's second line keeps width
        // 0.
        for ((field, value) in listOf("u_num" to "", "t_num" to "0")) {
            page("推荐").adapter.setData(1, strategy(1, field, value))
            val row = row(1)
            // A global layout pass is fired by hand, and the bar width is expected to follow it.
            row.findViewById<View>(R.id.ktdt_card).viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(0, row.findViewById<View>(R.id.ktdt_line_two).layoutParams.width)
        }
    }

    @Test
    fun jjgCellPastTheGridOpensNothing() {
        val jgg = stored(0).getAsJsonArray("jgg")
        // With only three grid entries, cell 9 has no data and its tap starts nothing.
        page("推荐").adapter.setData(0, strategy(0, "jgg", jgg.take(3)))
        assertNull(click(row(0), R.id.v_jgg_9))
    }

    @Test
    fun rowClicksOpenTheirPages() {
        val jjg = row(0)
        // The whole row, the follow card, grid cell 2 and the ll_nhsy block each open a page;
        // ll_nhsy shares the row's detail page.
        assertEquals("page/detail1", click(jjg, R.id.all_item))
        assertEquals("page/follow1", click(jjg, R.id.gtss_card))
        assertEquals("page/jgg2", click(jjg, R.id.v_jgg_2))
        assertEquals("page/detail1", click(jjg, R.id.ll_nhsy))
        val ktdt = row(1)
        // On the ktdt row, the marquee opens the ad page, dy_view the subscribe page and ll_wqdt
        // the detail page.
        assertEquals("page/ad2", click(ktdt, R.id.tv_pmd))
        assertEquals("page/subscribe2", click(ktdt, R.id.dy_view))
        assertEquals("page/detail2", click(ktdt, R.id.ll_wqdt))
    }

    @Test
    fun timeStripTapSelectsItsEntry() {
        val strip = row(0).findViewById<RecyclerView>(R.id.time_rv)
        // Binds strip entry 1 in a new holder and taps it. is_select becomes 0, 1, 0 in the page's
        // data, and a freshly bound entry 1 shows as selected.
        val holder = strip.adapter!!.createViewHolder(strip, 0)
        strip.adapter!!.bindViewHolder(holder, 1)
        holder.itemView.performClick()
        assertEquals(listOf(0, 1, 0), page("推荐").adapter.data[0].bean.ds_time.map { it.is_select })
        assertTrue(row(0).findViewById<RecyclerView>(R.id.time_rv).adapter!!.let { adapter ->
            val again = adapter.createViewHolder(strip, 0)
            adapter.bindViewHolder(again, 1)
            again.itemView.isSelected
        })
    }
}
