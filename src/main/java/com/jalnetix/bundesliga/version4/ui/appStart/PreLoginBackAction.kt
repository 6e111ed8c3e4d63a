/*
 * Back handling for PreLoginActivity: pops one fragment when the back stack has entries, and
 * finishes the activity only when it is empty.
 */
package com.jalnetix.bundesliga.version4.ui.appStart

import com.jalnetix.bundesliga.ui.appStart.PreLoginActivity
import kotlin.jvm.functions.Function0

internal class PreLoginBackAction(
    private val activity: PreLoginActivity
) : Function0<Unit> {
    override fun invoke() {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
