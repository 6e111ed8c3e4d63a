package app.players

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin [RecyclerView.ItemAnimator] that can trigger actions when adding or removing views from the
 * [RecyclerView].
 *
 * An instance of the animator can be set via the [RecyclerView.setItemAnimator]
 *
 * [startAction] runs when an add or remove animation starts and [endAction] when it ends.
 */
internal class ActionItemAnimator internal constructor(
    private val startAction: () -> Unit = {},
    private val endAction: () -> Unit = {}
) : DefaultItemAnimator() {

    // Items grow from invisible and zero scale to full size over 300 ms.
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(300L)
                .withStartAction {
                    // Runs once per added or removed item, so several changes trigger several
                    // calls.
                    startAction()
                }.withEndAction {
                    endAction()
                    dispatchAddFinished(holder)
                }.start()
        }
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.apply {
            // No interpolator is set here, so removal uses the default timing rather than the
            // deceleration used for adds.
            animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(300L)
                .withStartAction {
                    startAction()
                }.withEndAction {
                    endAction()
                    // The view is reset before it goes back to the pool, so a reused row shows.
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                    dispatchRemoveFinished(holder)
                }.start()
        }
        return true
    }
}
