/*
 * A String callback that ignores its argument; passed as the ignored text-drop handler for pitch
 * drags.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

object NoOpStringListener: (String) -> Unit {
    override fun invoke(p1: String) {}
}
