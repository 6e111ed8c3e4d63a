/*
 * Wraps a one-argument function as a LiveData Observer that hands every changed value directly to
 * that function.
 */
package com.jalnetix.bundesliga.version4.ui.baseSection

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class NewsItemDetailObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal to any other Observer that is also a FunctionAdapter holding an equal function,
     * matching hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == (other as FunctionAdapter).functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
