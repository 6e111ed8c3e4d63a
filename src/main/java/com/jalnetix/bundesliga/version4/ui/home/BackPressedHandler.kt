/*
 * Function object that forwards a back-press callback to the home activity and does not use the
 * callback argument.
 */
package com.jalnetix.bundesliga.version4.ui.home

import com.jalnetix.bundesliga.ui.home.HomeActivity
import androidx.activity.OnBackPressedCallback

class BackPressedHandler(private val activity: HomeActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.onBackPressedHandled()
    }
}
