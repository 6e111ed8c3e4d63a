/*
 * No-argument action that does nothing when it is invoked.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
