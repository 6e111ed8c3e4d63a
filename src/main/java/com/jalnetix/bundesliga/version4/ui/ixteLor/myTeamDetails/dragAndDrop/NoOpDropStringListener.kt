/*
 * A String callback that ignores its argument; used as the text-drop handler in showDropTargets.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

object NoOpDropStringListener: (String) -> Unit {
    override fun invoke(p1: String) {}
}
