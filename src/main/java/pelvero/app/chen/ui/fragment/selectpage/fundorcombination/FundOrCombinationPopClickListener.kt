/*
 * Handles the actions of a popup menu for one fund row in a selectable list. Every handler reads
 * the row at viewModel.position in viewModel.loadList, so that position must point at the row
 * before any click arrives. Delete opens either a second popup or a confirmation dialog. Moving a
 * row to the top or bottom rebuilds the order of fund codes and sends it to updatefundsort. The
 * other actions open a WebviewActivity page or flag a group change on the view model.
 */
package pelvero.app.chen.ui.fragment.selectpage.fundorcombination

import android.app.Activity
import android.content.Intent
import android.view.View

import com.hjq.toast.ToastUtils

import pelvero.app.chen.network.WebUrlConfig
import pelvero.app.chen.pop.PopSelectDelete
import pelvero.app.chen.pop.PopSelectDetail
import pelvero.app.chen.ui.page.web.WebviewActivity
import pelvero.app.chen.viewmodel.AllSelectViewModel
import pelvero.app.chen.viewmodel.StateViewModel
import pelvero.app.chen.weights.dialog.RoundCornerDialog

class FundOrCombinationPopClickListener(private val allModel: AllSelectViewModel, private val activity: Activity, private val name: String, private val groupName: String, private val pop: PopSelectDelete, private val viewModel: FundOrCombinationViewModel, private val fragment: FundOrCombinationFragment, private val stateModel: StateViewModel): PopSelectDetail.onTypeClick {

    override fun deleteClick(v: View) {
        try {
            // For any initialization value other than "-1_fund" and "-1_my", deleting goes through
            // pop. Those two values get a confirmation dialog instead.
            if (allModel.initialization != "-1_fund" && allModel.initialization != "-1_my") {
                pop.showPopupWindow()
            } else {
                val builder = RoundCornerDialog.Builder(activity)
                builder.setTitle("删除${name}")
                builder.setMessage("将会从“${groupName}”分组以及其他分组中一并删除")
                builder.setNegativeButton("取消") { _ ->
                    builder.dismiss()
                }
                // The delete runs only on confirmation. It passes the current row's fund code and
                // the same initialization value that chose this branch.
                builder.setPositiveButton("删除") { _ ->
                    viewModel.deletefund(
                        fragment,
                        viewModel.loadList[viewModel.position].fund_code,
                        allModel.initialization
                    )
                    builder.dismiss()
                }
                builder.createTwoButtonDialog()
                builder.show(activity)
            }
        } catch (e: Exception) {
            ToastUtils.show("操作失败，请刷新页面后重新操作")
        }
    }

    override fun upClick(v: View) {
        // Reordering is allowed only when state is 0; any other state shows a toast and changes
        // nothing.
        if (viewModel.state != 0) {
            ToastUtils.show("排序状态下不支持置顶")
            return
        }
        stateModel.click("1400016_自选-基金排序",0)
        // Records the direction of the move: true here, false in downClick.
        viewModel.sort = true
        val list = mutableListOf<String>()
        viewModel.loadList.forEach {
            list.add(it.fund_code)
        }
        // Moves the selected code to the front. For example, codes [A, B, C] with position 2
        // become [C, A, B]. The result is then sent as the string "C,A,B", since toString's
        // brackets and spaces are stripped.
        val code = list[viewModel.position]
        list.removeAt(viewModel.position)
        list.add(0, code)
        viewModel.updatefundsort(
            fragment,
            list.toString().replace("[", "")
                .replace("]", "")
                .replace(" ", ""), viewModel.id
        )
    }

    override fun pkClick(v: View) {
        val intent = Intent()
        intent.setClass(activity, WebviewActivity::class.java)
        // The URL is built from the row's fund code, a fixed channel string and the activity.
        intent.putExtra("url", WebUrlConfig.fundPkItem(viewModel.loadList[viewModel.position].fund_code, "700003000",activity))
        activity.startActivity(intent)
    }

    override fun diagnosisClick(v: View) {
        val intent = Intent()
        intent.setClass(activity, WebviewActivity::class.java)
        intent.putExtra("url", WebUrlConfig.fundCheck(viewModel.loadList[viewModel.position].fund_code,"700003000", activity))
        activity.startActivity(intent)
    }

    override fun personClick(v: View) {
        val intent = Intent()
        intent.setClass(activity, WebviewActivity::class.java)
        // Uses only the first entry of person_info, so that list must hold at least one entry.
        intent.putExtra("url", WebUrlConfig.fundPerson(viewModel.loadList[viewModel.position].person_info[0],"700003000",activity))
        activity.startActivity(intent)
    }

    override fun downClick(v: View) {
        if (viewModel.state != 0) {
            ToastUtils.show("排序状态下不支持置底")
            return
        }
        stateModel.click("1400016_自选-基金排序",0)
        viewModel.sort = false
        val list = mutableListOf<String>()
        viewModel.loadList.forEach {
            list.add(it.fund_code)
        }
        val code = list[viewModel.position]
        list.removeAt(viewModel.position)
        // Appends the removed code at the end. For example, [A, B, C] with position 0 become [B,
        // C, A].
        list.add(code)
        viewModel.updatefundsort(
            fragment,
            list.toString().replace("[", "")
                .replace("]", "")
                .replace(" ", ""), viewModel.id
        )
    }

    override fun groupClick(v: View) {
        // Only sets the flag. Anything observing clickGroup does the grouping work.
        viewModel.clickGroup.value = true
    }

    override fun remarksClick(v: View) {
        val intent = Intent()
        intent.setClass(activity, WebviewActivity::class.java)
        // note_num is parsed with toInt(). A positive count opens the notes list; zero or below
        // opens fundSelectGroup. Both pass "3" or "1" by the same initialization test as
        // deleteClick.
        if (viewModel.loadList[viewModel.position].note_num.toInt() > 0) {
            intent.putExtra(
                "url",
                WebUrlConfig.notesList(
                    viewModel.loadList[viewModel.position].id,
                    if (allModel.initialization != "-1_fund" && allModel.initialization != "-1_my") "3" else "1",
                    viewModel.loadList[viewModel.position].fund_name,
                    viewModel.loadList[viewModel.position].fund_code,
                    "700003000",activity
                )
            )
        } else {
            intent.putExtra(
                "url",
                WebUrlConfig.fundSelectGroup(
                    viewModel.loadList[viewModel.position].id,
                    if (allModel.initialization != "-1_fund" && allModel.initialization != "-1_my") "3" else "1",
                    viewModel.loadList[viewModel.position].fund_code,
                    "700003000",activity
                )
            )
        }
        activity.startActivity(intent)
    }
}
