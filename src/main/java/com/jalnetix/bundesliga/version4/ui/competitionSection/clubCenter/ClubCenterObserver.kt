/*
 * Exposes a one-argument function as a LiveData Observer, invoking it with each changed value it
 * receives.
 */
package com.jalnetix.bundesliga.version4.ui.competitionSection.clubCenter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ClubCenterObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal only to Observers that are also FunctionAdapters wrapping an equal function; hashCode
     * uses the same function.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
