// Stand-in for the tab library's SlidingTabLayout (the served version has no ViewPager2 call):
// one TextView a title; a tap calls onTabSelect, or onTabReselect on the current tab; setting
// currentTab marks that tab.
package com.flyco.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.flyco.tablayout.listener.OnTabSelectListener

class SlidingTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val tab = getChildAt(i) as TextView
                tab.isSelected = i == value
                tab.setTextColor(if (i == value) Color.parseColor("#0274F4") else Color.parseColor("#666666"))
            }
        }

    fun setViewPager(vp: ViewPager2, titles: ArrayList<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, 24, 0, 24)
            tab.setOnClickListener {
                if (index == currentTab) listener?.onTabReselect(index) else listener?.onTabSelect(index)
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        currentTab = vp.currentItem
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }
}
