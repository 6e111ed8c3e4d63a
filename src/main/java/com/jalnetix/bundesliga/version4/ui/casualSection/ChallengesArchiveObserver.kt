/*
 * Lets a one-argument function act as a LiveData Observer, calling it with each new value as it
 * arrives.
 */
package com.jalnetix.bundesliga.version4.ui.casualSection

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ChallengesArchiveObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Identity follows the wrapped function: wrappers around the same function are equal and share
     * a hash code.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == (other as FunctionAdapter).functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
