package matchday

import fi.TopTenCallback
import tabs.MainTab

/** The live matchday page holding the top-ten list: it registers the list and tells which tab is selected. */
interface MatchDayHost {
    fun registerChild(child: TopTenCallback)
    fun getSelectedTab(): MainTab
}
