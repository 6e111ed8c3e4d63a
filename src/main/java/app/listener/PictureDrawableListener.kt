package app.listener

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * A PictureDrawable (a vector picture, e.g. an SVG) can only be drawn in software, so the image view
 * that shows one gets a software layer; after a failed load it goes back to no layer.
 */
class PictureDrawableListener : RequestListener<PictureDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        imageView(target)?.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        imageView(target)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    private fun imageView(target: Target<PictureDrawable>?): ImageView? = (target as? ImageViewTarget<*>)?.view
}
