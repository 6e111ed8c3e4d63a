/*
 * Wraps a Kotlin function as a LiveData Observer and hands each changed value to it.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.playerCenter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlayerCenterObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Two wrappers are equal when they hold the same function, and hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function.invoke(value)
}
