package pelvero.app.chen.databinding

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.flyco.tablayout.SlidingTabLayout

import pelvero.app.chen.R
import pelvero.app.chen.ui.fragment.strategy.StrategyFragment

/**
 * Binding of fragment_strategy, written by hand in the form that data binding generates.
 */
class FragmentStrategyBinding(val root: View, val tab: SlidingTabLayout, val vp: ViewPager2) {

    var click: StrategyFragment.ProxyClick? = null

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentStrategyBinding(view, view.findViewById(R.id.tab), view.findViewById(R.id.vp))
    }
}
