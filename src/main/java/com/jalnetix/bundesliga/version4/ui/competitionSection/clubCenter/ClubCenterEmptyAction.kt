/*
 * A no-argument callback that does nothing when invoked.
 */
package com.jalnetix.bundesliga.version4.ui.competitionSection.clubCenter

private object ClubCenterEmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
