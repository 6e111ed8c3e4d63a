/*
 * Writes each string it is invoked with into the binding's titleText view.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import app.ui.binding.MainNavigationBinding

class TitleTextSetter(private val binding: MainNavigationBinding) : (String) -> Unit {

    override fun invoke(title: String) {
        binding.titleText.text = title
    }
}
