/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

internal object BooleanSink : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
