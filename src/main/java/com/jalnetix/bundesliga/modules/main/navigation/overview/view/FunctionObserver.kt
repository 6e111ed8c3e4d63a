/*
 * Wraps a plain (T) -> Unit function as an androidx Observer, so each onChanged value goes
 * straight to that function.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) = function(t)

    /**
     * Equality and hashCode both derive from the wrapped function delegate, so two wrappers around
     * the same function compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
