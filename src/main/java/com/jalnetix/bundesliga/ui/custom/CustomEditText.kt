/*
 * Lets the owner run a callback when Back is released while this field has focus. The key is
 * checked in onKeyPreIme, before the soft keyboard consumes it, and is then passed on to normal
 * dispatch.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    /**
     * Replaced by setBackAction; until then, releasing Back runs a no-op.
     */
    private var backAction: () -> Unit = { defaultBackAction() }

    private fun defaultBackAction() = Unit

    fun setBackAction(onBackClicked: () -> Unit) {
        backAction = onBackClicked
    }

    override fun onKeyPreIme(
        keyCode: Int, event: KeyEvent
    ): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP
        ) {
            backAction.invoke()
        }
        return super.dispatchKeyEvent(event)
    }
}
