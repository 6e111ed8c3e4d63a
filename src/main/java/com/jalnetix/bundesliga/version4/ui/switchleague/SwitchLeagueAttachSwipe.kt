/*
 * Takes an ItemTouchHelper.Callback, wraps it in a new ItemTouchHelper and attaches that helper to
 * the recyclerView of the held activity's binding.
 */
package com.jalnetix.bundesliga.version4.ui.switchleague

import androidx.recyclerview.widget.ItemTouchHelper
import com.jalnetix.bundesliga.ui.switchleague.SwitchLeagueActivity
import kotlin.jvm.internal.Lambda

internal class SwitchLeagueAttachSwipe(
    private val activity: SwitchLeagueActivity,
) : Lambda<Unit>(1), Function1<ItemTouchHelper.Callback, Unit> {
    override fun invoke(p1: ItemTouchHelper.Callback) {
        ItemTouchHelper(p1).apply {
            // A null binding throws UninitializedPropertyAccessException, so nothing is attached.
            attachToRecyclerView(
                (SwitchLeagueActivity.getBinding(activity)
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")).recyclerView
            )
        }
    }
}
