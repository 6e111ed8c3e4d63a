package navigation

class MainNavigation {
    enum class MainNavItem
}
