/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to it.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DragAndDropObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped function, so two wrappers of one function compare
        // equal.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
