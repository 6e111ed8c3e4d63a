package matchday

import com.jalnetix.bundesliga.modules.main.live.components.topten.TopTenCallback
import listeners.TeamCenterEventListener
import tabs.MainTab

/** The live matchday page holding the top-ten list and the team center: they register and it tells which tab is selected. */
interface MatchDayHost {
    fun registerChild(child: TopTenCallback)
    fun registerTeamCenter(child: TeamCenterEventListener)
    fun getSelectedTab(): MainTab
}
