/*
 * Turns a one-argument function into a LiveData Observer; each changed value is passed unchanged
 * to the function.
 */
package com.jalnetix.bundesliga.version4.ui.casualSection.challengeSection.lineup

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LineupSelectionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two such wrappers count as equal when their wrapped functions are equal, keeping equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
