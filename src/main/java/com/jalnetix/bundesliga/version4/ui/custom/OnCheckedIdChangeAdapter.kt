/*
 * Adapts a Kotlin lambda to ConstraintRadioGroup's listener interface, passing each id through.
 */
package com.jalnetix.bundesliga.version4.ui.custom

class OnCheckedIdChangeAdapter(private val onCheckedChange: (id: Int) -> Unit) :
    ConstraintRadioGroup.OnCheckedIdChangeListener {

    override fun onCheckedIdChanged(id: Int) {
        onCheckedChange.invoke(id)
    }
}
