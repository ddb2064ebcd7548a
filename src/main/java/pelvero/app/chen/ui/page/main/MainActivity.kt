/*
 * Builds the two main pages: the strategy screen at index 0 and the fund watch list at index 1. It
 * fills TabHomeAdapter's fragments before attaching the adapter to the ViewPager2, then asks
 * MainViewModel for the recommend config. As a PopUpdate.OnUpdateClickListener, the activity
 * receives the update button's url in onUpdateClick.
 */
package pelvero.app.chen.ui.page.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import pelvero.app.chen.R
import pelvero.app.chen.pop.PopUpdate
import pelvero.app.chen.ui.adapter.tab.TabHomeAdapter
import pelvero.app.chen.ui.fragment.selectpage.fundorcombination.FundOrCombinationFragment
import pelvero.app.chen.ui.fragment.strategy.StrategyFragment
import pelvero.app.chen.viewmodel.StateViewModel

/**
 * The start: the strategy screen and the fund watch list as pages, and the recommend config.
 */
class MainActivity : FragmentActivity(), PopUpdate.OnUpdateClickListener {

    val statemodel by lazy { ViewModelProvider(this).get(StateViewModel::class.java) }
    val viewmodel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    var updatepop: PopUpdate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val adapter = TabHomeAdapter(supportFragmentManager, lifecycle)
        // The fragments are put in before the adapter is attached, so the pager finds both pages
        // when it first lays out.
        adapter.fragments.put(0, StrategyFragment.newInstance())
        adapter.fragments.put(1, FundOrCombinationFragment())
        findViewById<ViewPager2>(R.id.vp).adapter = adapter
        // Every answer, whatever its code, goes to RecommendResponseHandler. A network failure
        // only shows a toast.
        viewmodel.loadConfig(RecommendResponseHandler(this))
    }

    /**
     * Opens the update's download url.
     */
    override fun onUpdateClick(url: String) {
        // ACTION_VIEW hands the url to whichever app handles it, such as a browser for an http
        // address.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
