/*
 * Drag-and-drop helpers for lineup player views. A long press starts a plain-text drag whose local
 * state is the dragged view. A target listener reacts to the drag events: on entry it can enlarge
 * the card, dim the target and show a replace icon. Exit, drop and drag end undo those changes and
 * report back through callbacks.
 */
package lineup

import android.content.ClipData
import android.content.ClipDescription
import android.util.TypedValue
import android.view.DragEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.dpToPx
import app.util.makeGone
import app.util.makeVisible
import app.model.LineupPlayer

/**
 * Does nothing on a null receiver. The shadow is drawn from shadowView at 92% size, and
 * onStartDragAndDrop gets myPlayer once the drag is requested.
 */
fun View?.enableDragOnLongClick(
    shadowView: View,
    dragMessage: String,
    myPlayer: LineupPlayer,
    onStartDragAndDrop: (myPlayer: LineupPlayer) -> Unit
) {
    this?.setOnLongClickListener { view ->
        val clipData = ClipData.Item(dragMessage)
        val mimeTypes = Array(1) { ClipDescription.MIMETYPE_TEXT_PLAIN }
        val dragData = ClipData(
            dragMessage,
            mimeTypes,
            clipData
        )
        // Instantiates the drag shadow builder.
        val myShadow = PlayerDragShadowBuilder(
            shadowView, 0.92f
        )
        // Starts the drag
        view.startDragAndDrop(
            dragData,  // the data to be dragged
            myShadow,  // the drag shadow builder
            view,      // local state handed to the drag listeners
            0          // no flags
        )
        onStartDragAndDrop(myPlayer)
        return@setOnLongClickListener true
    }
}

/**
 * Builds a listener for one drop target. Its player is reported by id on entry and passed whole to
 * onDrop. A null needToScale counts as false.
 */
fun View?.createDragListener(
    onDrop: (event: DragEvent, myPlayer: LineupPlayer?) -> Unit,
    onStopDragging: () -> Unit,
    player: LineupPlayer?,
    replaceIcon: ImageView? = null,
    onDropZoneEntered: (myId: String?) -> Unit,
    onDropZoneExited: () -> Unit,
    needToScale: Boolean? = false,
    playerCard: CardView? = null,
    playerName: TextView? = null
) = View.OnDragListener { _, event ->
    return@OnDragListener (needToScale ?: false).let { scale ->
        val draggableItem = event.localState as View
        when (event.action) {
            // Returning true on start keeps this view receiving the rest of the drag's events;
            // false would stop them.
            DragEvent.ACTION_DRAG_STARTED -> {
                return@let true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                // Growing adds dpToPx(8) to each side and hides the name; exit or drop shrinks it
                // back.
                if (scale) {
                    playerCard?.growCard(playerName)
                }
                onDropZoneEntered(player?.id)
                replaceIcon?.let { container ->
                    this@createDragListener?.alpha = 0.6f
                    container.makeVisible()
                }
                return@let true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                return@let true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                if (scale) {
                    playerCard?.shrinkCard(playerName)
                }
                onDropZoneExited()
                replaceIcon?.let { container ->
                    this@createDragListener?.alpha = 1f
                    container.makeGone()
                }
                return@let true
            }
            DragEvent.ACTION_DROP -> {
                // Dropped
                if (scale) {
                    playerCard?.shrinkCard(playerName)
                }
                replaceIcon?.let { container ->
                    this@createDragListener?.alpha = 1f
                    container.makeGone()
                }
                // ACTION_DRAG_ENDED follows every drag, so onStopDragging can run twice for one
                // drop.
                onStopDragging()
                onDrop(event, player)
                return@let true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                replaceIcon?.let { container ->
                    this@createDragListener?.alpha = 1f
                    container.makeGone()
                }
                onStopDragging()
                return@let true
            }
            else -> return@let false
        }
    }
}

/**
 * Sizes come from the measured width and height. If dpToPx(8) gives 16 px, a 100 px card becomes
 * 84 px. Its radius is then exactly 42 px, since COMPLEX_UNIT_PX leaves the value unchanged.
 */
private fun CardView?.shrinkCard(playerName: TextView?) {
    this?.let { card ->
        card.layoutParams.height = card.height - card.context.dpToPx(8)
        card.layoutParams.width = card.width - card.context.dpToPx(8)
        card.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            (card.layoutParams.height / 2).toFloat(),
            card.context.resources.displayMetrics
        )
    }
    playerName?.makeVisible()
}

/**
 * Mirror of shrinkCard: adds the same amount and hides the name label instead of showing it.
 */
private fun CardView?.growCard(playerName: TextView?) {
    this?.let { card ->
        card.layoutParams.height = card.height + card.context.dpToPx(8)
        card.layoutParams.width = card.width + card.context.dpToPx(8)
        card.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            (card.layoutParams.height / 2).toFloat(),
            card.context.resources.displayMetrics
        )
    }
    playerName?.makeGone()
}
