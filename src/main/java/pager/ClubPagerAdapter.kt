/*
 * Serves the added fragments to a ViewPager2 by position.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the fragments added, in order. */
class ClubPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * addFragment sends no change notice, so fragments added after the pager has read the count
     * stay hidden until it refreshes.
     */
    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
