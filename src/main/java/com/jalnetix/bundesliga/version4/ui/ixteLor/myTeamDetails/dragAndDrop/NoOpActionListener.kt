/*
 * A no-argument callback that does nothing; passed where a drag listener must ignore data-less
 * drops.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

object NoOpActionListener: () -> Unit  {
    override fun invoke() {
    }
}
