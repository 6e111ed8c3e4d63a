/*
 * An EditText that runs a settable callback when Back is released, catching it in onKeyPreIme
 * before the input method handles it, then dispatches the event on.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Defaults to a no-op, so Back works without a callback set.
     */
    private var onBackClicked: () -> Unit = { }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackClicked.invoke()
        }
        return super.dispatchKeyEvent(event)
    }

    fun setOnBackClicked(onBackClicked: () -> Unit) {
        this.onBackClicked = onBackClicked
    }
}
