/*
 * Turns a one-argument function into a LiveData Observer; onChanged passes each new value straight
 * to that function.
 */
package com.jalnetix.bundesliga.version4.ui.accountSettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AccountSettingsFunctionObserver(
    private val function: Function1<Any?, Unit>
): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hashCode depend only on the wrapped function, so two wrappers around one
     * function match.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
