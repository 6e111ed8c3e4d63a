/*
 * Singleton no-argument action whose invocation has no effect.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
