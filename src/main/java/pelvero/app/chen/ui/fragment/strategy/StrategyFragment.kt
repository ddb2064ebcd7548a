/*
 * Shows a three-page strategy screen: a ViewPager2 fed by TabStrategyAdapter, paired with a
 * sliding tab strip titled from tabNames. A tap on a tab moves the pager through onTabSelect, and
 * the pager's page callback sets the strip's currentTab, so each control keeps the other in step.
 * initView creates the adapter and wires both directions, so it must run before any tab event
 * arrives.
 */
package pelvero.app.chen.ui.fragment.strategy

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.flyco.tablayout.listener.OnTabSelectListener

import pelvero.app.chen.R
import pelvero.app.chen.base.BaseFragment
import pelvero.app.chen.databinding.FragmentStrategyBinding
import pelvero.app.chen.ui.adapter.tab.TabStrategyAdapter

class StrategyFragment :
    BaseFragment<StrategyViewModel, FragmentStrategyBinding>(),
    OnTabSelectListener {

    inner class ProxyClick {
    }

    val viewModel by viewModels<StrategyViewModel>()
    lateinit var tabadapter: TabStrategyAdapter

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }


    companion object {
        fun newInstance(): StrategyFragment {
            val args = Bundle()
            val fragment = StrategyFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * The title at index i labels pager page i, so the order of the titles matters.
     */
    val tabNames: ArrayList<String> = arrayListOf("推荐", "逆向","趋势") 
    override fun layoutId(): Int = R.layout.fragment_strategy


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        tabadapter= TabStrategyAdapter(requireActivity())
        mDatabind.vp.setAdapter(tabadapter)
        mDatabind.tab.setViewPager(mDatabind.vp,tabNames)
        mDatabind.tab.setOnTabSelectListener(this)
        // A limit of 3 keeps every neighbour of the current page alive, so switching among three
        // pages need not rebuild them.
        mDatabind.vp.setOffscreenPageLimit(3)
        mDatabind.vp.setCurrentItem(0,false)
        mDatabind.vp.setNestedScrollingEnabled(true)
        mDatabind.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mDatabind.tab.currentTab = position
            }
        })
        // Double the touch slop of ViewPager2's inner RecyclerView so page swipes are less sensitive
        try {
            // Private fields are looked up by name; if either is missing, the exception is
            // swallowed and the default slop stays.
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView = field.get(mDatabind.vp) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 2)

        } catch (e: Exception) {
        }
    }

    override fun onTabSelect(position: Int) {

        // The pager then fires onPageSelected, which writes the same position back to currentTab.
        mDatabind.vp.setCurrentItem(position,true)
    }
    override fun onTabReselect(position: Int) {
    }
}
