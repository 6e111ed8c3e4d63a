/*
 * A no-argument action whose invoke has no side effect and returns Unit.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

object ResetAction : () -> Unit {

    override fun invoke() = Unit
}
