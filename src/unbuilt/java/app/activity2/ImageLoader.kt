package app.activity2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.f0_2
import com.bumptech.glide.load.resource.bitmap.g_2
import com.bumptech.glide.load.resource.bitmap.k_2
import com.bumptech.glide.load.resource.bitmap.m_2
import com.bumptech.glide.request.f
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import app.enums.FeatureFlag2
import app.listener.PictureDrawableListener
import app.transformation.BlurTransformation
import app.transformation.BorderTransformation
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Lint flags dropped builder results as CheckResult warnings. The request chains here end in calls
 * whose return values are not used, so the check is silenced for the whole object.
 */
@SuppressLint("CheckResult")
object ImageLoader {

    private val requestOptions: d0.a_2 =
        d0.a_2.e

    // Normales Laden mit optionaler Ersatz-URL
    fun loadImage(urlImage: String?, imageView: ImageView, placeholderUrl: String?) {
        // A null URL clears the view with resource id 0 and starts no request, so an earlier image
        // does not remain.
        if (urlImage == null) {
            imageView.setImageResource(0)
            return
        }
        val context = App.instance
        loadPhotoWithPermission(context, urlImage, placeholderUrl, imageView)
    }

    /**
     * The timestamp is read even when the view is null. With a null view, nothing is loaded.
     */
    fun loadPhotoWithFallback(
        context: Context?,
        photoUrl: String?,
        fallbackPhotoUrl: String?,
        into: ImageView?
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return
            b_2.t(App.instance)
                .t(photoUrl)
                .x0(
                    b_2.t(App.instance)
                        .t(fallbackPhotoUrl)
                        .f0(u0.d(photoUrl + "/" + timestamp))
                        .g(requestOptions)
                )
                .P(false)
                .f0(u0.d(photoUrl + "/" + timestamp))
                .g(requestOptions)
                .E0(view)
        }
    }

    fun loadCircularPhoto(context: Context?, photoUrl: String?, into: CircleImageView?) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            b_2.t(App.instance)
                .t(photoUrl)
                .P(false)
                .g(requestOptions)
                .W(R.drawable.ic_player_profile_base)
                .f0(u0.d(photoUrl + "/" + timestamp))
                .i(R.drawable.ic_player_profile_base)
                .c()
                .E0(view)
        }
    }

    fun loadManagerPhoto(
        context: Context?,
        managerId: String?,
        placeholder: Int,
        into: CircleImageView?
    ) {
        val url = ImageUrlUtils.getManagerAvatarUrl(managerId)

        // A missing avatar URL shows the placeholder at once, and no request is made.
        if (url.isNullOrBlank()) {
            into?.setImageResource(placeholder)
            return
        }

        // Entscheide, welcher Timestamp genutzt wird
        val timestamp = if (managerId.equals(App.instance.component.datastoreHelper().currentUser?.userId, ignoreCase = true)) {
            App.instance.component.datastoreHelper().profileImageLastUpdateTimestamp
        } else {
            App.instance.imageCacheHandler.getCachedPath(url)
        }

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            b_2.t(App.instance)
                .t(url)
                .P(false)
                .W(placeholder)
                .i(placeholder)
                .c()
                .f0(u0.d("$url/$timestamp"))
                .g(requestOptions)
                .E0(view)
        }
    }

    fun loadBorderedImage(
        photoUrl: String?,
        imageView: ImageView,
        @DrawableRes placeholderImage: Int = R.drawable.ic_player_profile_base,
        borderWidth: Float? = null,
        @ColorInt borderColor: Int? = null
    ) {
        // The border is used only when both width and colour are given. If either one is missing,
        // m_2 is used.
        val transformation: g_2 = if (borderColor != null && borderWidth != null) {
            BorderTransformation(borderWidth, borderColor)
        } else {
            m_2()
        }

        // A blank URL or an inactive activity shows the placeholder with the same transformation.
        // The remote image is not loaded.
        if (photoUrl.isNullOrBlank() || !isActivityActive(imageView.context)) {
            b_2.t(imageView.context)
                .s(placeholderImage)
                .a(
                    com.bumptech.glide.request.g_2()
                        .j0(transformation)
                )
                .E0(imageView)
            return
        }

        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        b_2.t(imageView.context)
            .t(photoUrl)
            .W(placeholderImage)
            .c()
            .f0(u0.d("$photoUrl/$timestamp"))
            .G0(createFallbackListener(imageView.context, transformation, placeholderImage))
            .g(requestOptions)
            .a(
                com.bumptech.glide.request.g_2()
                    .j0(transformation)
            )
            .E0(imageView)
    }

    /**
     * Lädt ein Bild als PictureDrawable über Glide in die übergebene ImageView.
     */
    fun loadSvg(view: ImageView, photoUrl: String?) {
        val timeStamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        // When any check fails, nothing is requested and the view keeps whatever it showed before.
        if (
            isActivityActive(view.context) &&
            isContextAlive(view.context) &&
            !photoUrl.isNullOrBlank()
        ) {
            b_2.t(view.context)
                .i(PictureDrawable::class.java)
                .P(false)
                .K0(photoUrl)
                .f0(u0.d("$photoUrl/$timeStamp"))
                .g(requestOptions)
                .p0(PictureDrawableListener())
                .E0(view)
        }
    }

    /**
     * onImageReady is called for the placeholder, for the error drawable and for the final image.
     * It can therefore run more than once per load and can receive null. It never runs when the
     * activity check fails.
     */
    fun loadProfileImage(
        context: Context?,
        imageUrl: String?,
        isMe: Boolean = false,
        @DrawableRes placeholder: Int = R.drawable.manager_placeholder,
        onImageReady: (Drawable?) -> Unit
    ) {
        val timestamp = if (isMe) {
            App.instance.component.datastoreHelper().profileImageLastUpdateTimestamp
        } else {
            App.instance.imageCacheHandler.getCachedPath(imageUrl)
        }
        val requestManager = b_2.t(App.instance)
        val target = CallbackTarget(onImageReady)
        if (isActivityActive(context) && isContextAlive(context)) {
            requestManager
                .t(imageUrl)
                .P(false)
                .W(placeholder)
                .i(placeholder)
                .c()
                .f0(u0.d("$imageUrl/$timestamp"))
                .g(requestOptions)
                .B0(target)
        }
    }

    fun loadBlurred(into: ImageView, drawable: Drawable) {
        val request = b_2.t(App.instance)
            .r(drawable)
            .W(R.drawable.manager_placeholder)
            .j()

        // On API 31 and later the blur is a RenderEffect on the view itself, with radius 25 and
        // CLAMP edges so the borders do not fade out. The effect stays on the view for later
        // images too. Older versions blur the bitmap with BlurTransformation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            into.setRenderEffect(
                RenderEffect.createBlurEffect(
                    25f,
                    25f,
                    android.graphics.Shader.TileMode.CLAMP
                )
            )
            request.E0(into)
        } else {
            request
                .a(
                    com.bumptech.glide.request.g_2
                        .p0(BlurTransformation(into.context))
                )
                .E0(into)
        }
    }

    fun loadManagerImage(
        context: Context?,
        managerId: String?,
        into: ImageView?,
        placeholder: Int = R.drawable.ic_player_profile_base,
        url: String? = null
    ) {
        // An explicit url takes priority over the managerId lookup. The timestamp is still chosen
        // by managerId.
        val imageUrl = url ?: ImageUrlUtils.getManagerAvatarUrl(managerId)

        if (imageUrl.isNullOrBlank()) {
            into?.setImageResource(placeholder)
            return
        }

        // Unterschiedlicher Timestamp je nachdem, ob es der aktuelle Nutzer ist oder nicht
        val timestamp = if (managerId.equals(App.instance.component.datastoreHelper().currentUser?.userId, ignoreCase = true)) {
            App.instance.component.datastoreHelper().profileImageLastUpdateTimestamp
        } else {
            App.instance.imageCacheHandler.getCachedPath(imageUrl)
        }

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            b_2
                .t(App.instance)
                .t(imageUrl)
                .P(false)
                .W(placeholder)
                .i(placeholder)
                .c()
                .a(
                    com.bumptech.glide.request.g_2
                        .p0(m_2())
                )
                .f0(u0.d("$imageUrl/$timestamp"))
                .g(requestOptions)
                .E0(view)
        }
    }

    /**
     * k_2 and f0_2(cornerRadius) are applied together, in that order.
     */
    fun loadRoundedImage(
        view: ImageView,
        photoUrl: String?,
        placeholder: Int = R.drawable.ic_league_profile,
        cornerRadius: Int = 8,
        onResourceReady: (Drawable) -> Unit = {},
        onError: () -> Unit = {}
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        if (isActivityActive(view.context) && isContextAlive(view.context)) {
            b_2
                .t(App.instance)
                .t(photoUrl)
                .P(false)
                .W(placeholder)
                .f0(u0.d("$photoUrl/$timestamp"))
                .G0(ErrorAwareListener(onError, onResourceReady))
                .i(placeholder)
                .g(requestOptions)
                .a(
                    com.bumptech.glide.request.g_2()
                        .n0(
                            k_2(),
                            f0_2(cornerRadius)
                        )
                )
                .E0(view)
        }
    }

    fun loadDrawable(into: ImageView, drawable: Drawable) {
        b_2.t(App.instance)
            .r(drawable)
            .W(R.drawable.manager_placeholder)
            .E0(into)
    }

    fun loadWithError(
        context: Context?,
        photoUrl: String?,
        @DrawableRes errorImage: Int,
        into: ImageView?
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            b_2.t(App.instance)
                .t(photoUrl)
                .P(false)
                .i(errorImage)
                .f0(u0.d("$photoUrl/$timestamp"))
                .g(requestOptions)
                .E0(view)
        }
    }

    /**
     * errorImage may be null. It is passed on unchanged.
     */
    fun loadErrorImage(
        photoUrl: String?,
        @DrawableRes errorImage: Int?,
        into: ImageView
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        val context = into.context
        if (!isActivityActive(context) || !isContextAlive(context)) return

        b_2.t(context)
            .t(photoUrl)
            .P(false)
            .y0(errorImage)
            .f0(u0.d("$photoUrl/$timestamp"))
            .g(requestOptions)
            .E0(into)
    }

    fun loadImageWithCallback(
        context: Context?,
        photoUrl: String?,
        @DrawableRes placeholder: Int,
        into: ImageView?,
        onResourceReady: (Drawable) -> Unit = {}
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            b_2.t(App.instance)
                .t(photoUrl)
                .W(placeholder)
                .i(placeholder)
                .P(false)
                .f0(u0.d("$photoUrl/$timestamp"))
                .G0(ReadyListener(onResourceReady))
                .g(requestOptions)
                .E0(view)
        }
    }

    fun loadLeagueIcon(
        image: ImageView,
        iconFileUrl: String?,
        cornerRadius: Int = 4,
        placeholder: Int = R.drawable.ic_kickbase_rounded
    ) {
        // Only null or empty skips the request. A blank string is still loaded.
        if (iconFileUrl.isNullOrEmpty()) {
            image.setImageResource(R.drawable.ic_league_switch_placeholder)
            return
        }
        val _imageUrl = iconFileUrl
        b_2
            .t(App.instance)
            .t(iconFileUrl)
            .P(false)
            .g(d0.a_2.e)
            .W(placeholder) // 👈 optional: Ladeanzeige
            .i(placeholder) // 👈 falls Fehler
            .c()
            .f0(u0.d(_imageUrl.toString()))
            .a(
                com.bumptech.glide.request.g_2()
                    .n0(
                        k_2(),
                        f0_2(cornerRadius)
                    )
            )
            .E0(image)
    }

    fun loadManagerAvatar(
        context: Context?,
        managerId: String?,
        into: CircleImageView?,
        placeholder: Int
    ) {
        val url = ImageUrlUtils.getManagerAvatarUrl(managerId)
        if (url.isNullOrBlank()) {
            into?.setImageResource(placeholder)
            return
        }

        // For the current user, the profile update timestamp is used instead of the cached one.
        val timestamp = if (managerId.equals(App.instance.component.datastoreHelper().currentUser?.userId, ignoreCase = true)) {
            App.instance.component.datastoreHelper().profileImageLastUpdateTimestamp
        } else {
            App.instance.imageCacheHandler.getCachedPath(url)
        }

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            b_2.t(App.instance)
                .t(url)
                .P(false)
                .W(placeholder)
                .i(placeholder)
                .c()
                .f0(u0.d("$url/$timestamp"))
                .g(requestOptions)
                .E0(view)
        }
    }

    fun loadImageOrPlaceholder(
        photoUrl: String?,
        imageView: ImageView,
        @DrawableRes placeholderImage: Int
    ) {
        if (photoUrl.isNullOrBlank()) {
            imageView.setImageResource(placeholderImage)
            return
        }

        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        b_2.t(App.instance)
            .t(photoUrl)
            .W(placeholderImage)
            .f0(u0.d("$photoUrl/$timestamp"))
            .i(placeholderImage)
            .g(requestOptions)
            .a(
                com.bumptech.glide.request.g_2()
                    .j0(k_2())
            )
            .E0(imageView)
    }

    fun loadPhotoWithPermission(
        context: Context?,
        photoUrl: String?,
        fallbackPhotoUrl: String?,
        into: ImageView?
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            // Logik für Berechtigungsprüfung
            val hasPermission =
                App.instance.component.datastoreHelper().currentUser?.hasPermission(FeatureFlag2.PLAYER_IMAGE)
                    ?: false
            // Without the permission only the fallback URL is loaded. It still uses the photo
            // URL's "url/timestamp" string.
            if (hasPermission) {
                // Bild mit Berechtigung laden
                b_2.t(App.instance)
                    .t(photoUrl)
                    .x0(
                        b_2.t(App.instance)
                            .t(fallbackPhotoUrl)
                            .f0(u0.d("$photoUrl/$timestamp"))
                            .g(requestOptions)
                    )
                    .P(false)
                    .f0(u0.d("$photoUrl/$timestamp"))
                    .g(requestOptions)
                    .E0(view)
            } else {
                // Fallback-Bild laden, wenn keine Berechtigung
                b_2.t(App.instance)
                    .t(fallbackPhotoUrl)
                    .f0(u0.d("$photoUrl/$timestamp"))
                    .g(requestOptions)
                    .E0(view)
            }
        }
    }

    /**
     * Only an Activity is checked here. Null and non-Activity contexts count as alive.
     */
    private fun isContextAlive(context: Context?): Boolean {
        return if (context is Activity) !context.isFinishing else true
    }

    private fun createFallbackListener(
        context: Context,
        transformation: g_2,
        placeholderImage: Int
    ): f<Drawable> {
        return RetryPlaceholderListener(context, placeholderImage, transformation)
    }

    private class CallbackTarget(
        private val callback: (Drawable?) -> Unit
    ) : s0.c_2<Drawable>() {
        override fun b(placeholder: Drawable?) {
            callback(placeholder)
        }

        override fun g(errorDrawable: Drawable?) {
            callback(errorDrawable)
        }

        override fun d(resource: Drawable, transition: t0.b_2<in Drawable>?) {
            callback(resource)
        }
    }

    /**
     * Only AppCompatActivity is checked, for both finishing and destroyed. Any other context,
     * including null, passes.
     */
    private fun isActivityActive(context: Context?): Boolean {
        return if (context is AppCompatActivity) {
            !context.isFinishing && !context.isDestroyed
        } else {
            true
        }
    }

    /**
     * When a load fails, this listener swaps in the placeholder with the given transformation.
     */
    private class RetryPlaceholderListener(
        val context: Context,
        val placeholderImage: Int,
        val transformation: g_2
    ) : f<Drawable> {
        override fun b(
            resource: Drawable,
            model: Any,
            target: s0.i_2<Drawable>?,
            dataSource: b0.a_2,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun a(
            e: GlideException?,
            model: Any?,
            target: s0.i_2<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Wenn die Ladeanfrage fehlschlägt, wird der Platzhalter mit der Transformation geladen
            val handler = Handler(Looper.getMainLooper())
            // Glide does not allow a new load to start from inside a request callback, so the
            // placeholder load is posted to the main thread and runs after this method returns.
            handler.post {
                // Lade den Fallback-Placeholder
                showPlaceholder(target, context, placeholderImage, transformation)
            }
            // Returning false lets the default error handling run first. The posted placeholder
            // load then replaces its result.
            return false
        }

        private fun showPlaceholder(
            target: s0.i_2<Drawable>,
            context: Context,
            placeholderImage: Int,
            transformation: g_2
        ) {
            // Fallback-Placeholder laden
            b_2.t(context)
                .s(placeholderImage)
                .a(
                    com.bumptech.glide.request.g_2()
                        .j0(transformation)
                )
                .B0(target)
        }
    }

    private class ErrorAwareListener(
        private val onError: () -> Unit,
        private val onResourceReady: (Drawable) -> Unit
    ) : f<Drawable> {
        override fun a(
            e: GlideException?,
            model: Any?,
            target: s0.i_2<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onError.invoke()
            return false
        }

        override fun b(
            resource: Drawable, model: Any, target: s0.i_2<Drawable>?, dataSource: b0.a_2,
            isFirstResource: Boolean
        ): Boolean {
            onResourceReady.invoke(resource)
            return false
        }
    }

    /**
     * This listener only reports success. Failures pass through untouched.
     */
    private class ReadyListener(
        private val onResourceReady: (Drawable) -> Unit
    ) : f<Drawable> {
        override fun a(
            e: GlideException?,
            model: Any?,
            target: s0.i_2<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun b(
            resource: Drawable, model: Any, target: s0.i_2<Drawable>?,
            dataSource: b0.a_2, isFirstResource: Boolean
        ): Boolean {
            onResourceReady.invoke(resource)
            return false
        }
    }
}
