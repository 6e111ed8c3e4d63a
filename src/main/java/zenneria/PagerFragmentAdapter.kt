/*
 * Serves fragments to a ViewPager2 in the order they were added; addFragment sends no change
 * notification, so fragments added after the adapter is attached are not announced.
 */
package zenneria

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerFragmentAdapter(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {

    private val fragments = arrayListOf<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments += fragment
    }
}
