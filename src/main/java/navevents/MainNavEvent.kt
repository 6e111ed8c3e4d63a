package navevents

import navigation.MainNavigation

/** A page of the older home was chosen. */
class MainNavEvent(private val mainNavItem: MainNavigation.MainNavItem) {
    fun getMainNavItem() = mainNavItem
}
