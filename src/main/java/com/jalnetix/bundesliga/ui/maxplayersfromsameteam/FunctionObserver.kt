/*
 * Adapts a Kotlin function of one argument to a LiveData Observer that forwards each changed value
 * to it. Equality and hash code come from the wrapped function, so two adapters around the same
 * function compare equal and hash alike.
 */
package com.jalnetix.bundesliga.ui.maxplayersfromsameteam

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
