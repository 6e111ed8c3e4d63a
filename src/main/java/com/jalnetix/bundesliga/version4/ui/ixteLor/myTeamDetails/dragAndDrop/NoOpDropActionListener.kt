/*
 * A no-argument callback that does nothing; used as the ignored data-less drop handler in
 * showDropTargets.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

object NoOpDropActionListener: () -> Unit  {
    override fun invoke() {
    }
}
