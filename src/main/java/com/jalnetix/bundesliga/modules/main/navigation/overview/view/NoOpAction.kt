/*
 * A no-argument action whose invoke does nothing and returns Unit.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
