/*
 * A no-argument action that does nothing and returns Unit.
 */
package com.jalnetix.bundesliga.version4.ui.casualSection.challengeSection.lineup

private object EmptyLineupAction : Function0<Unit> {
    override fun invoke() = Unit
}
