/*
 * Presents a one-argument function as a LiveData Observer, forwarding each emitted value to it
 * without change.
 */
package com.jalnetix.bundesliga.version4.ui.casualSection.challengeSection.managerProfile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ManagerProfileObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Compares by the wrapped function, not by wrapper identity, so separate wrappers of one
     * function are equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
