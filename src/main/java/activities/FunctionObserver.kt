/*
 * Wraps a Kotlin function as a LiveData Observer, and bases equality and hashing on the wrapped
 * function.
 */
package activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {

        // Any Observer that is also a FunctionAdapter and delegates to the same function counts as
        // equal.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(el: T) = function(el)
}
