/*
 * Sets the info title icon of a SwitchLeagueInfoBinding from a drawable passed as the function
 * argument, after resizing it with the root view's context.
 */
package com.jalnetix.bundesliga.version4.ui.switchleague

import android.graphics.drawable.Drawable
import app.ui.binding.SwitchLeagueInfoBinding
import app.util.sizeDrawable as resizeDrawable
import kotlin.jvm.internal.Lambda

internal class SwitchLeagueShowInfoIcon(
    private val binding: SwitchLeagueInfoBinding,
) : Lambda<Unit>(1), Function1<Drawable?, Unit> {
    override fun invoke(p1: Drawable?) {
        // A null drawable is ignored and the current icon stays; 32 is passed as the size
        // argument.
        p1?.let { binding.infoTitle.setIcon(resizeDrawable(binding.root.context, it, 32)) }
    }
}
