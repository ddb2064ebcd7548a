/*
 * Shows one tab's strategies. newInstance stores the tab name in the arguments, and onViewCreated
 * asks StrategyViewModel for that tab and feeds the strategies LiveData into StrategyPageAdapter.
 * The fragment is the adapter's click listener, and most callbacks open a url from the tapped
 * row's bean in WebviewActivity. ckqwClick instead shows PopStrategyTextShow with the header title
 * and footer text, and timeSelectedClick only rewrites the bean's time entries.
 */
package pelvero.app.chen.ui.fragment.strategy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pelvero.app.chen.model.StrategyDataListJGGBean
import pelvero.app.chen.model.StrategyDataListTimeBean
import pelvero.app.chen.model.StrategyKindsBean
import pelvero.app.chen.pop.PopStrategyTextShow
import pelvero.app.chen.ui.adapter.StrategyPageAdapter
import pelvero.app.chen.ui.page.web.WebviewActivity

/**
 * One tab of StrategyFragment: the strategies of that tab, whose taps open their pages.
 */
class StrategyListFragment : Fragment(), StrategyPageAdapter.StrategyItemClickListener,
    PopStrategyTextShow.onStrategyTextShowListener {

    val viewModel by viewModels<StrategyViewModel>()
    lateinit var adapter: StrategyPageAdapter

    companion object {
        /**
         * The tab is kept in the arguments because they survive recreation of the fragment.
         * onViewCreated's requireArguments needs them, so fragments must come from here.
         */
        fun newInstance(tab: String): StrategyListFragment {
            val args = Bundle()
            args.putString("tab", tab)
            val fragment = StrategyListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rv = RecyclerView(requireContext())
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts empty, and rows arrive through setList once the strategies LiveData
        // gets a value.
        adapter = StrategyPageAdapter(ArrayList())
        adapter.setOnStrategyItemClickListener(this)
        rv.adapter = adapter
        return rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A rebuilt view gets the last list at once from the LiveData. It then gets a fresh list,
        // because loadStrategies runs again.
        viewModel.strategies.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.loadStrategies(requireArguments().getString("tab")!!)
    }

    private fun open(url: String) {
        startActivity(Intent(requireContext(), WebviewActivity::class.java).putExtra("url", url))
    }

    override fun ckqwClick(v: View, skb: StrategyKindsBean) {
        val pop = PopStrategyTextShow(requireContext(), skb.bean.header.title, skb.bean.footer.description, skb)
        pop.setOnStrategyTextShowListener(this)
        pop.showPopupWindow()
    }

    /**
     * Each callback reads its own jump field. ljgt and gtss use jump, cell, nhsy and wqdt use
     * jump_detail, the marquee uses ad_jump, and subscribe uses dy_jump.
     */
    override fun ljgtClick(v: View, item: StrategyKindsBean) = open(item.bean.jump.url)

    override fun itemCellClick(v: View, skb: StrategyKindsBean) = open(skb.bean.jump_detail.url)

    override fun gtssClick(v: View, skb: StrategyKindsBean) = open(skb.bean.jump.url)

    override fun jggItemClick(v: View, jggBean: StrategyDataListJGGBean) = open(jggBean.jump.url)

    /**
     * The chosen entry becomes the selected one of ds_time, so the row keeps it when bound again.
     */
    override fun timeSelectedClick(skb: StrategyKindsBean, timeBean: StrategyDataListTimeBean, selectIndex: Int) {
        // Every entry is rewritten so that only one stays marked. For example, selectIndex 2 on
        // three entries gives is_select 0, 0, 1.
        skb.bean.ds_time.forEachIndexed { index, time -> time.is_select = if (index == selectIndex) 1 else 0 }
    }

    override fun nhsyClick(v: View, skb: StrategyKindsBean) = open(skb.bean.jump_detail.url)

    /**
     * The url opens the same way whatever jump_type is.
     */
    override fun nhsyItemClick(v: View, url: String, jump_type: Int) = open(url)

    override fun wqdtClick(v: View, skb: StrategyKindsBean) = open(skb.bean.jump_detail.url)

    override fun paomadengClick(v: View, skb: StrategyKindsBean) = open(skb.bean.ad_jump.url)

    override fun dingyueClick(v: View, skb: StrategyKindsBean) = open(skb.bean.dy_jump.url)
}
