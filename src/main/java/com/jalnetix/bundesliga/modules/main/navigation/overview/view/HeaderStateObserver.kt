/*
 * Shows a header pair on the navigation binding: the first value on the title tab, the second on
 * the subtitle.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import app.ui.binding.MainNavigationBinding

/** Shows the league header: its title and subtitle. */
class HeaderStateObserver(private val binding: MainNavigationBinding) : (Pair<String?, String?>) -> Unit {
    override fun invoke(header: Pair<String?, String?>) {
        binding.headerTab.text = header.first
        binding.subTitleHeaderTab.text = header.second
    }
}
