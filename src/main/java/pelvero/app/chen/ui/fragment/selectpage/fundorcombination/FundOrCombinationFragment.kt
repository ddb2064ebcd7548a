/*
 * Shows the funds of the group named in the shared AllSelectViewModel.initialization. The list
 * loads through FundOrCombinationViewModel and reaches the adapter via the funds LiveData. A tap
 * stores the row index in viewModel.position and opens PopSelectDetail, whose listener receives
 * the delete popup, the group label and the models. The delete confirmation and the clickGroup
 * observer both read loadList at that stored index, so loadList must still match the rows shown.
 */
package pelvero.app.chen.ui.fragment.selectpage.fundorcombination

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import pelvero.app.chen.R
import pelvero.app.chen.model.PositionTableData
import pelvero.app.chen.network.WebUrlConfig
import pelvero.app.chen.pop.PopSelectDelete
import pelvero.app.chen.pop.PopSelectDetail
import pelvero.app.chen.ui.page.web.WebviewActivity
import pelvero.app.chen.viewmodel.AllSelectViewModel
import pelvero.app.chen.viewmodel.StateViewModel

/**
 * The fund watch list of the group AllSelectViewModel.initialization; a tap on a fund opens its
 * actions.
 */
class FundOrCombinationFragment : Fragment() {

    val viewModel by viewModels<FundOrCombinationViewModel>()
    val allModel by activityViewModels<AllSelectViewModel>()
    val statemodel by activityViewModels<StateViewModel>()

    val adapter = object : BaseQuickAdapter<PositionTableData, BaseViewHolder>(R.layout.item_fund) {
        override fun convert(holder: BaseViewHolder, item: PositionTableData) {
            holder.setText(R.id.tv_name, item.fund_name)
            holder.setText(R.id.tv_code, item.fund_code)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rv = RecyclerView(requireContext())
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        // The adapter index equals the loadList index, because the adapter is filled from loadList
        // itself.
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.position = position
            showDetail()
        }
        return rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.funds.observe(viewLifecycleOwner) { adapter.setList(it) }
        // clickGroup works as a one-shot event. It is reset to false before the page opens, so the
        // value that LiveData redelivers after a view rebuild does not reopen the page.
        viewModel.clickGroup.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.clickGroup.value = false
                val fund = viewModel.loadList[viewModel.position]
                // Type is "1" for the whole-list groups "-1_fund" and "-1_my" and "3" for a named
                // group. For example, group "abc" gives "3".
                val type = if (allModel.initialization != "-1_fund" && allModel.initialization != "-1_my") "3" else "1"
                startActivity(
                    Intent(requireContext(), WebviewActivity::class.java)
                        .putExtra("url", WebUrlConfig.fundSelectGroup(fund.id, type, fund.fund_code, "700003000", requireContext()))
                )
            }
        }
        loadFunds()
    }

    /**
     * initialization is read on every call, so a reload after a delete or sort follows the group
     * that is currently chosen.
     */
    fun loadFunds() = viewModel.loadFunds(allModel.initialization)

    private fun showDetail() {
        val delete = PopSelectDelete(requireContext())
        delete.setOnConfirm {
            // The fund code and group are read only when confirm is tapped, using the position
            // stored by the row tap.
            viewModel.deletefund(this, viewModel.loadList[viewModel.position].fund_code, allModel.initialization)
        }
        // The label handed to the action listener is 全部 or 我的 for the two whole-list ids, and the
        // id itself otherwise.
        val group = when (allModel.initialization) {
            "-1_fund" -> "全部"
            "-1_my" -> "我的"
            else -> allModel.initialization
        }
        val detail = PopSelectDetail(requireContext())
        detail.setOnTypeClick(
            FundOrCombinationPopClickListener(
                allModel, requireActivity(), viewModel.loadList[viewModel.position].fund_name, group,
                delete, viewModel, this, statemodel
            )
        )
        detail.showPopupWindow()
    }
}
