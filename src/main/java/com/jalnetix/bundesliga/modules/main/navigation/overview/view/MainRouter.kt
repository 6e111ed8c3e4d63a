package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import helpers.AnalyticsLogger
import navigation.MainNavigation.MainNavItem

/** The pages the user went to on the older home, each reported to analytics. */
class MainRouter {
    private val history = ArrayList<MainNavItem>()

    fun clearHistory() = history.clear()

    fun navigateTo(page: MainNavItem) {
        history.add(page)
        AnalyticsLogger.logEvent("Main page shown", mapOf("Page" to page.name))
    }
}
