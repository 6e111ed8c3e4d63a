package navigation

import navigation.MainNavigation.MainNavItem

object MainNavigationUtils {
    /** A null position is the first page. */
    fun getNavItem(position: Int?, singlePlayer: Boolean): MainNavItem = MainNavigation.fromPosition(position ?: 0, singlePlayer)

    /** The live and lineup pages fill the screen and show no banner. */
    fun showsBanner(item: MainNavItem): Boolean = item != MainNavItem.LIVE && item != MainNavItem.LINEUP
}
