package navigation

class MainNavigation {
    enum class MainNavItem { BASE, TABLE, TEAM, TRANSFERS, BUNDESLIGA, LIGA, LINEUP, LIVE, SETTINGS }

    companion object {
        /** The pages of the older home in tab order; a single-player league has no table page. */
        fun items(singlePlayer: Boolean): List<MainNavItem> =
            MainNavItem.entries.filter { !singlePlayer || it != MainNavItem.TABLE }

        fun fromPosition(position: Int, singlePlayer: Boolean): MainNavItem =
            items(singlePlayer).getOrElse(position) { MainNavItem.BASE }
    }
}
