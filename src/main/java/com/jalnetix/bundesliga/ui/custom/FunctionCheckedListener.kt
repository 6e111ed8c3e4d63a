/*
 * Adapts a function taking the checked id to CheckedIdListener, calling it on each change.
 */
package com.jalnetix.bundesliga.ui.custom

import androidx.annotation.IdRes

class FunctionCheckedListener(
    private val onCheckedChange: (Int) -> Unit
) : ConstraintRadioGroup.CheckedIdListener {

    override fun onCheckedIdChanged(@IdRes checkedId: Int) {
        onCheckedChange(checkedId)
    }

}
