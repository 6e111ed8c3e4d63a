/*
 * When invoked with true it makes the binding's primaryImage VISIBLE; with false it sets it GONE,
 * removing it from layout.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.view.View
import app.ui.binding.MainNavigationBinding

class AltImageVisibilityObserver(private val binding: MainNavigationBinding) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        binding.primaryImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
