/*
 * A ViewPager2 adapter whose pages are fragments that callers put into the public SparseArray,
 * looked up by position. Each page id is its fragment's hashCode and is recorded in pageIds the
 * first time it is requested. containsItem accepts an id only while a fragment with that hash is
 * still held.
 */
package pelvero.app.chen.ui.adapter.tab

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabHomeAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    val fragments = SparseArray<Fragment>()

    private val pageIds = ArrayList<Long>()

    override fun createFragment(position: Int): Fragment {
        // Pages are looked up by key while getItemCount uses size, so the keys must run without
        // gaps from 0 to size minus 1.
        return fragments[position]
    }

    override fun getItemCount() = fragments.size()

    override fun getItemId(position: Int): Long {
        val pageId = fragments[position].hashCode().toLong()
        // Ids are added but never removed, so pageIds keeps the ids of fragments that were
        // replaced.
        if (!pageIds.contains(pageId)) pageIds.add(pageId)
        return pageId
    }

    // Only the ids of the fragments held now count, so a replaced fragment is removed.
    override fun containsItem(itemId: Long) = pageIds.contains(itemId) &&
        (0 until fragments.size()).any { fragments.valueAt(it).hashCode().toLong() == itemId }

    companion object {
        const val PAGE_RECOMMEND = 0
        const val PAGE_VIDEO = 1
        const val PAGE_CONTENT = 2
    }
}
