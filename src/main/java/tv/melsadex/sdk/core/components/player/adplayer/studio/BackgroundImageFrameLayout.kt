/*
 * Draws a bitmap background that is scaled to the layout's width, repeated vertically and offset
 * by the view's screen position, so the pattern stays anchored to a reference top while the view
 * moves. Each measure pass rescales imageBackground into a new BitmapDrawable background. A scroll
 * listener, registered only while attached, forces redraws. onDraw shifts the canvas by the view's
 * top relative to parentTop. imageBackground must be set before measuring for a background to
 * appear.
 */
package tv.melsadex.sdk.core.components.player.adplayer.studio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal class BackgroundImageFrameLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated on each draw.
     */
    private val screenLocation = IntArray(2)
    /**
     * viewTop and viewBottom give the view's vertical extent relative to parentTop and are
     * recomputed on every draw.
     */
    private var viewTop: Int = 0
    private var viewBottom: Int = 0

    /**
     * A scroll anywhere in the view tree changes the screen position that onDraw uses without
     * triggering a new layout, so a redraw is forced here.
     */
    private val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            invalidate()
        }
    }

    init {
        this.tag = MELSADEX_BACKGROUND_FRAME_LAYOUT_TAG
        this.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Screen y coordinate that onDraw subtracts from this view's own: a view at screen y 500 with
     * parentTop 200 gives viewTop 300, so the pattern is drawn shifted up by 300 pixels.
     */
    var parentTop: Int = 0

    private fun resizeBackground(availableWidth: Int) {
        // Width 0 can come from an unspecified measure spec; createScaledBitmap rejects a width of
        // 0, so the current background is kept.
        if (availableWidth <= 0) {
            return
        }

        imageBackground?.let { imageBackground ->
            try {
                // Height-to-width ratio keeps the aspect: a 1000x2000 bitmap at available width
                // 540 gives a factor of 2.0 and a 540x1080 copy.
                val scaleFactor = imageBackground.height / imageBackground.width.toFloat()
                val newWidth = availableWidth
                val newHeight = (newWidth * scaleFactor).toInt()

                // A new scaled copy is made on every measure pass, without filtering.
                val scaledImageBackground = Bitmap.createScaledBitmap(
                    imageBackground,
                    newWidth,
                    newHeight,
                    false
                )
                this.background = BitmapDrawable(resources, scaledImageBackground).apply {
                    // Vertical repeat fills heights taller than the scaled bitmap; the width
                    // already matches the view.
                    tileModeY = Shader.TileMode.REPEAT
                }
            } catch (e: Exception) {
                MelsadexLog.e("BackgroundImageFrameLayout", "Error during the image resizing")
                SumoLogger.getInstance()?.logError(
                    "BackgroundImageFrameLayout.resizeBackground",
                    "Error during the image resizing",
                    e
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on attach and removed on detach, so the pair stays balanced and a detached view
        // receives no invalidations.
        viewTreeObserver?.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (imageBackground != null && canvas != null) {

            getLocationOnScreen(screenLocation)
            viewTop = screenLocation[1] - parentTop
            viewBottom = viewTop + height

            canvas.save()
            // Translating by -viewTop anchors the repeating shader to parentTop rather than to
            // this view, while bounds moved by the same amount land back on the view's own area.
            canvas.translate(0f, -viewTop.toFloat())

            this.background?.setBounds(0, viewTop, width, viewBottom)
            this.background?.draw(canvas)

            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the size offered by the spec, not the measured width, as the scaling target.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        resizeBackground(measuredWidth)
    }

    /**
     * Recycles the current background's bitmap and clears imageBackground; the cast throws
     * ClassCastException if the background is not a BitmapDrawable.
     */
    fun recycleBackground() {
        if (background != null) {
            val bitmapDrawable = background as BitmapDrawable
            bitmapDrawable.bitmap?.apply {
                recycle()
                imageBackground = null
            }
        }
    }

    /**
     * Source bitmap, rescaled only during measure, so a new value shows after the next measure
     * pass.
     */
    var imageBackground: Bitmap? = null

    companion object {
        private const val MELSADEX_BACKGROUND_FRAME_LAYOUT_TAG = "MelsadexBackgroundImageFrameLayout"
    }
}
