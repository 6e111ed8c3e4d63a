/*
 * Shows the binding's primaryImage when invoked with true and sets it GONE, out of layout, when
 * invoked with false.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.view.View
import app.ui.binding.MainNavigationBinding

class PrimaryImageVisibilityObserver(private val binding: MainNavigationBinding) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        binding.primaryImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
