/*
 * Makes one StrategyListFragment per tab name and passes the name as its "tab" argument. The
 * array's order sets the page order and its length sets the count.
 */
package pelvero.app.chen.ui.adapter.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import pelvero.app.chen.ui.fragment.strategy.StrategyListFragment

/**
 * The pages of StrategyFragment's tabs, in tab order: 推荐, 逆向, 趋势.
 */
class TabStrategyAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val tabs = arrayOf("推荐", "逆向", "趋势")

    override fun createFragment(position: Int): Fragment = StrategyListFragment.newInstance(tabs[position])

    override fun getItemCount() = tabs.size
}
