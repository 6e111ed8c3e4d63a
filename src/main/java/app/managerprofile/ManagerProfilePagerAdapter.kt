/*
 * Supplies a ViewPager2 with four manager-profile pages, each built from the same optional screen
 * data passed to the adapter.
 */
package app.managerprofile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import manager.performance.PerformanceFragment
import app.managerprofile.squad.SquadFragment
import app.calrorex.CalroRexFragment
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import manager.dashboard.ManagerDashboardFragment

class ManagerProfilePagerAdapter(
    activity: ManagerProfileDetailsActivity,
    private val screenData: ScreenData?,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Positions 0 to 3 map to dashboard, squad, performance and CalroRex, and any other position
     * falls back to the dashboard. Squad and performance get a default-constructed ScreenData when
     * none is set, while the other two receive the nullable value as is.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ManagerDashboardFragment.newInstance(screenData)
            1 -> SquadFragment.create(screenData ?: ScreenData())
            2 -> PerformanceFragment.newInstance(screenData ?: ScreenData())
            3 -> CalroRexFragment.newInstance(screenData)
            else -> ManagerDashboardFragment.newInstance(screenData)
        }

    }
}
