/*
 * Adapts a plain callback into a lifecycle Observer that passes each changed value straight to it.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.managerProfile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any other Observer that also exposes a function delegate, when both wrap the same
     * function; hashCode uses that same delegate so the two stay consistent.
     */
    override fun equals(other: Any?) = when (other) {
        is Observer<*> -> other is FunctionAdapter && functionDelegate == other.functionDelegate
        else -> false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
