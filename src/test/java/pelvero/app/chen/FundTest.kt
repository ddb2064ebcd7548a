/*
 * Robolectric tests of the watch-list page, FundOrCombinationFragment, inside MainActivity, run
 * against the local API server whose config holds the fund groups. Each test sets a group in
 * AllSelectViewModel, turns the pager to the list and waits for the load, then taps a row and one
 * action of its popup. Outcomes are read from the fragment's list, the latest toast or dialog, the
 * next started activity's url extra, and the server's groups and answered paths.
 */
package pelvero.app.chen

import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import pelvero.app.chen.ui.fragment.selectpage.fundorcombination.FundOrCombinationFragment
import pelvero.app.chen.viewmodel.AllSelectViewModel

@RunWith(RobolectricTestRunner::class)
class FundTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, started before
     * startMain so the activity's first calls reach it.
     */
    private val server = startStandIn()
    private val activity = startMain()

    @After
    fun stop() = server.stop()

    /**
     * The watch list page of group, loaded.
     */
    private fun list(group: String = "-1_fund"): FundOrCombinationFragment {
        // The group goes into the activity-scoped AllSelectViewModel before the pager moves to
        // page 1.
        ViewModelProvider(activity).get(AllSelectViewModel::class.java).initialization = group
        activity.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        var fragment: FundOrCombinationFragment? = null
        // singleOrNull gives null while no list fragment or several exist, so the loop also waits
        // for exactly one fragment with a non-empty list.
        waitFor {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<FundOrCombinationFragment>().singleOrNull()
            fragment?.viewModel?.loadList?.isNotEmpty() == true
        }
        return fragment!!
    }

    private fun codes(list: FundOrCombinationFragment) = list.viewModel.loadList.map { it.fund_code }

    private fun group(name: String) = server.config.getAsJsonObject("groups").getAsJsonArray(name).map { it.asString }

    /**
     * Taps the fund at position, then the action of its popup.
     */
    private fun action(list: FundOrCombinationFragment, position: Int, id: Int) {
        // The row's holder may not exist until layout runs, so the wait comes before the click.
        waitFor { (list.view as RecyclerView).findViewHolderForAdapterPosition(position) != null }
        (list.view as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // popupView searches the newest windows first, which holds the row's popup.
        popupView<View>(id).performClick()
    }

    /**
     * Throws if no activity was started or it carries no url extra.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity.getStringExtra("url")!!

    @Test
    fun pinAndSinkSendTheNewOrderAndTheListShowsIt() {
        val list = list()
        // Pinning row 2 moves 000003 to the front; sinking row 0 moves it back to the end. The
        // server's stored all-funds group ends in that same order.
        action(list, 2, R.id.tv_up)
        waitFor { codes(list) == listOf("000003", "000001", "000002") }
        action(list, 0, R.id.tv_down)
        waitFor { codes(list) == listOf("000001", "000002", "000003") }
        assertEquals(listOf("000001", "000002", "000003"), group("-1_fund"))
    }

    @Test
    fun movesWhileSortingOnlyToast() {
        val list = list()
        // With state 1 set directly, pin and sink only toast, and no sort request reaches the
        // server.
        list.viewModel.state = 1
        action(list, 2, R.id.tv_up)
        assertEquals("排序状态下不支持置顶", ShadowToast.getTextOfLatestToast())
        action(list, 0, R.id.tv_down)
        assertEquals("排序状态下不支持置底", ShadowToast.getTextOfLatestToast())
        assertFalse(server.answered.contains("/api/fund/sort"))
    }

    @Test
    fun deleteFromAllFundsAsksThenRemovesFromEveryGroup() {
        val list = list()
        // Deleting from the all-funds group asks in the two-button dialog. Confirming removes
        // 000001 from the list and from the other groups.
        action(list, 0, R.id.tv_delete)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("删除成长混合A", dialog.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("将会从“全部”分组以及其他分组中一并删除", dialog.findViewById<TextView>(R.id.tv_message).text)
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        waitFor { codes(list) == listOf("000002", "000003") }
        assertFalse(dialog.isShowing)
        assertEquals(listOf("000002"), group("-1_my"))
        assertEquals(listOf("000003"), group("g1"))
    }

    @Test
    fun deleteFromAGroupConfirmsThenRemovesFromThatGroupOnly() {
        // g1 holds 000001 and 000003. Deleting there confirms in a popup, not the dialog, and
        // leaves the all-funds group whole.
        val list = list("g1")
        assertEquals(listOf("000001", "000003"), codes(list))
        action(list, 0, R.id.tv_delete)
        popupView<View>(R.id.btn_confirm).performClick()
        waitFor { codes(list) == listOf("000003") }
        assertEquals(listOf("000001", "000002", "000003"), group("-1_fund"))
    }

    @Test
    fun pkDiagnosisAndManagerOpenTheirPages() {
        val list = list()
        action(list, 0, R.id.tv_pk)
        // Each link carries the row's fund code and channel 700003000, and the manager name is
        // URI-encoded.
        assertEquals("https://h5.example/pages/fund/pk?code=000001&channel=700003000", opened())
        action(list, 0, R.id.tv_diagnosis)
        assertEquals("https://h5.example/pages/fund/check?code=000001&channel=700003000", opened())
        action(list, 0, R.id.tv_person)
        assertEquals("https://h5.example/pages/fund/person?person=${Uri.encode("张三")}&channel=700003000", opened())
    }

    @Test
    fun remarksOpenTheNotesOnlyWhenThereAreSome() {
        val list = list()
        action(list, 0, R.id.tv_remarks)
        assertTrue(opened().startsWith("https://h5.example/pages/notes/list?id=11&type=1&name="))
        // Row 1 has no notes, so remarks opens its group page instead.
        action(list, 1, R.id.tv_remarks)
        assertEquals("https://h5.example/pages/fund/select_group?id=12&type=1&code=000002&channel=700003000", opened())
    }

    @Test
    fun groupOpensTheGroupPageOfTheFund() {
        val list = list("g1")
        action(list, 1, R.id.tv_group)
        assertEquals("https://h5.example/pages/fund/select_group?id=13&type=3&code=000003&channel=700003000", opened())
        assertEquals(false, list.viewModel.clickGroup.value)
    }
}
