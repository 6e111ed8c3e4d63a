/*
 * Backs a ViewPager2 with a mutable list of fragment instances and returns those same instances
 * from createFragment. Each add, insert or removal notifies the pager of the changed position.
 * Item ids come from each fragment's hashCode, so containsItem finds a page only while that exact
 * instance is still in the list.
 */
package app.league

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.Collections

class FragmentTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    @get:JvmName("fragmentList") val fragments = mutableListOf<Fragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.find { f -> f.hashCode().toLong() == itemId } != null

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    fun insertFragment(position: Int, fragment: Fragment) {
        // A position equal to itemCount appends at the end; a larger position is ignored.
        if (position <= itemCount) {
            fragments.add(position, fragment)
            notifyItemInserted(position)
        }
    }

    fun getFragments(): List<Fragment> = Collections.unmodifiableList(fragments)

    fun removeFragment(position: Int) {
        if (position < itemCount) {
            fragments.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
