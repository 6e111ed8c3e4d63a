package lineup

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import app.util.dpToPx

class PlayerDragShadowBuilder (
    // the view which should be dragged
    v: View,
    // the scale used to manage the size of the item when it is dragged
    private val scale: Float
) : View.DragShadowBuilder(v) {

    private val view: View = v

    override fun onDrawShadow(canvas: Canvas) {
        // Scale before drawing so the drawn view fits the scaled size given in
        // onProvideShadowMetrics.
        canvas.scale(scale, scale)
        view.draw(canvas)
    }

    /**
     * The shadow is the view size times scale, e.g. 100 px to 92 px. The touch point stays 44 dp
     * by 68 dp whatever the view size.
     */
    override fun onProvideShadowMetrics(size: Point, touch: Point) {
        val xPosition = this.getView().context.dpToPx(44)
        val yPosition = this.getView().context.dpToPx(68)

        size.set((this.getView().width * scale).toInt(), (this.getView().height * scale).toInt())
        touch.set(xPosition, yPosition)
    }

}
