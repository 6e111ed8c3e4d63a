/*
 * Provides one shared function object whose invocation does nothing.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.managerProfile

private object EmptyAction : () -> Unit {
    override fun invoke() { }
}
