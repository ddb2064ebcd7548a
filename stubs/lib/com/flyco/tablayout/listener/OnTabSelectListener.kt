// Stand-in for the tab library's listener (the served version has no ViewPager2 tab strip).
package com.flyco.tablayout.listener

interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
