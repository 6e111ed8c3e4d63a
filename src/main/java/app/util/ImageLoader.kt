/*
 * Loads remote and local images into views through Glide, mostly avatars built from manager ids,
 * photos gated by a player-image permission, icons and logos. Most loaders follow one path. They
 * fetch a value from the app's image cache handler and join it to the URL as the request
 * signature, so the cache key changes when that value does. They skip the load when the given
 * context is a finishing or destroyed activity, then build a request with a placeholder, an error
 * image and a transformation. Manager loaders use the signed-in user's profile image update
 * timestamp instead, and the short overloads near the top only forward to these loaders.
 */
package app.util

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
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import app.enums.FeatureFlag2
import app.listener.PictureDrawableListener
import app.transformation.BlurTransformation
import app.transformation.BorderTransformation
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Keeps no state between calls except the disk strategy below; each method builds a new Glide
 * request, so options set for one load never carry into another.
 */
@SuppressLint("CheckResult")
object ImageLoader {

    /** For callers that reach the loader through an instance. */
    @JvmStatic val instance: ImageLoader get() = this

    /**
     * The disk cache strategy given to most requests here; with AUTOMATIC, Glide decides per
     * source what to store, keeping fetched remote data and transformed results of local data.
     */
    private val requestOptions: DiskCacheStrategy =
        DiskCacheStrategy.AUTOMATIC

    // The older screens' names: an image by its URL, or a manager's avatar by the manager's id.
    fun load(urlImage: String?, imageView: ImageView) = loadImage(urlImage, imageView, null)
    /**
     * Same as the overload above with the arguments swapped; neither passes a fallback URL, so
     * both skip the player image permission check.
     */
    fun load(imageView: ImageView, urlImage: String?) = loadImage(urlImage, imageView, null)
    /**
     * The manager-id overloads here all end in loadUserImage, which builds the avatar URL and
     * loads it with no fallback.
     */
    fun load(context: Context?, managerId: String?, imageView: ImageView) = loadUserImage(context, managerId, imageView)
    fun loadImage(context: Context?, managerId: String?, imageView: ImageView) = loadUserImage(context, managerId, imageView)
    fun loadImage(context: Context?, url: String?, fallbackUrl: String?, imageView: ImageView) = loadPhotoWithFallback(context, url, fallbackUrl, imageView)
    fun loadProfile(context: Context?, managerId: String?, imageView: ImageView) = loadUserImage(context, managerId, imageView)
    /**
     * Sets the resource straight on the view without Glide, so it takes effect at once on the
     * calling thread.
     */
    fun loadDrawable(context: Context, @DrawableRes drawable: Int, imageView: ImageView) = imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    fun loadIcon(urlImage: String?, imageView: ImageView) = loadImage(urlImage, imageView, null)
    /**
     * Uses the URL alone as the cache key, with no cache handler value, and shows the same
     * resource while loading and on failure.
     */
    fun loadImage(imageView: ImageView, urlImage: String?, @DrawableRes placeholder: Int) {
        Glide.with(imageView).load(urlImage).placeholder(placeholder).error(placeholder).into(imageView)
    }
    /**
     * The manager's avatar URL goes through the placeholder loader above, so an avatar that fails
     * to load shows the placeholder resource.
     */
    fun loadProfileImage(context: Context?, managerId: String?, imageView: ImageView, @DrawableRes placeholder: Int) =
        loadImage(imageView, ImageUrlUtils.getManagerAvatarUrl(managerId), placeholder)
    /**
     * Goes through the fallback loader with a null fallback, so a failed avatar leaves the view
     * with no image.
     */
    fun loadUserImage(context: Context?, managerId: String?, imageView: ImageView) =
        loadPhotoWithFallback(context, ImageUrlUtils.getManagerAvatarUrl(managerId), null, imageView)

    // Normales Laden mit optionaler Ersatz-URL
    fun loadImage(urlImage: String?, imageView: ImageView, placeholderUrl: String? = null) {
        // A null URL cancels any pending request and clears the view with resource id 0, so an
        // earlier image does not remain.
        if (urlImage == null) {
            Glide.with(App.instance).clear(imageView)
            imageView.setImageResource(0)
            return
        }
        val context = App.instance
        // Only a load with a fallback URL goes through the player image permission check; without
        // one, the check would leave ordinary icons and logos blank.
        if (placeholderUrl == null) loadPhotoWithFallback(context, urlImage, null, imageView)
        else loadPhotoWithPermission(context, urlImage, placeholderUrl, imageView)
    }

    /**
     * Loads photoUrl and, if that fails, fallbackPhotoUrl into the same view; both requests carry
     * the primary photo's signature. Nothing happens when the view is null or the context is a
     * finishing or destroyed activity.
     */
    fun loadPhotoWithFallback(
        context: Context?,
        photoUrl: String?,
        fallbackPhotoUrl: String?,
        into: ImageView?
    ) {
        // Read before the view check, so the cache handler is asked even when there is nothing to
        // load into. Joined to the URL it forms the signature: for "a.png" and value "7" the key
        // is "a.png/7", and a new value makes Glide miss its caches and fetch again.
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        // The return inside this inline lambda leaves the whole method, not just the block.
        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return
            // The application-wide request manager is not paused or cleared with the screen, so
            // only the checks above keep the load from starting for a closing screen.
            Glide.with(App.instance)
                .load(photoUrl)
                .error(
                    Glide.with(App.instance)
                        .load(fallbackPhotoUrl)
                        .signature(ObjectKey(photoUrl + "/" + timestamp))
                        .diskCacheStrategy(requestOptions)
                )
                .skipMemoryCache(false)
                .signature(ObjectKey(photoUrl + "/" + timestamp))
                .diskCacheStrategy(requestOptions)
                .into(view)
        }
    }

    /**
     * Same signature scheme as loadPhotoWithFallback, but with a fixed profile drawable for
     * loading and failure; dontAnimate skips the crossfade transition.
     */
    fun loadCircularPhoto(context: Context?, photoUrl: String?, into: CircleImageView?) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            Glide.with(App.instance)
                .load(photoUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(requestOptions)
                .placeholder(R.drawable.ic_player_profile_base)
                .signature(ObjectKey(photoUrl + "/" + timestamp))
                .error(R.drawable.ic_player_profile_base)
                .dontAnimate()
                .into(view)
        }
    }

    /**
     * A blank avatar URL shows the placeholder at once and skips Glide entirely.
     */
    fun loadManagerPhoto(
        context: Context?,
        managerId: String?,
        placeholder: Int,
        into: CircleImageView?
    ) {
        val url = ImageUrlUtils.getManagerAvatarUrl(managerId)

        if (url.isNullOrBlank()) {
            into?.setImageResource(placeholder)
            return
        }

        // Entscheide, welcher Timestamp genutzt wird
        val timestamp = if (managerId.equals(App.instance.component.datastoreHelper().currentUser?.userId, ignoreCase = true)) {
            // For the signed-in user the profile image update timestamp is the key part, so a new
            // upload refreshes the avatar. The id match ignores case, so "AB12" and "ab12" count
            // as the same user, and a null managerId with no current user also matches, since null
            // equals null.
            App.instance.component.datastoreHelper().profileImageLastUpdateTimestamp
        } else {
            App.instance.imageCacheHandler.getCachedPath(url)
        }

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            // The placeholder shows during loading and again on failure.
            Glide.with(App.instance)
                .load(url)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .signature(ObjectKey("$url/$timestamp"))
                .diskCacheStrategy(requestOptions)
                .into(view)
        }
    }

    /**
     * Loads photoUrl cropped to a circle, or with BorderTransformation when both border values are
     * given, and falls back to the placeholder drawn with the same shape.
     */
    fun loadBorderedImage(
        photoUrl: String?,
        imageView: ImageView,
        @DrawableRes placeholderImage: Int = R.drawable.ic_player_profile_base,
        borderWidth: Float? = null,
        @ColorInt borderColor: Int? = null
    ) {
        // The border is used only when both width and colour are given. If either one is missing,
        // CircleCrop is used.
        val transformation: BitmapTransformation = if (borderColor != null && borderWidth != null) {
            BorderTransformation(borderWidth, borderColor)
        } else {
            CircleCrop()
        }

        // A blank URL or a closing activity still loads something: the placeholder, run through
        // Glide so it gets the same circle or border shape as a real photo.
        if (photoUrl.isNullOrBlank() || !isActivityActive(imageView.context)) {
            Glide.with(App.instance)
                .load(placeholderImage)
                .apply(
                    RequestOptions()
                        .transform(transformation)
                )
                .into(imageView)
            return
        }

        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        // Bound to the view's context, so this request follows that screen's lifecycle. It sets no
        // error image and leaves failure to the listener, which redraws the shaped placeholder.
        Glide.with(imageView.context)
            .load(photoUrl)
            .placeholder(placeholderImage)
            .dontAnimate()
            .signature(ObjectKey("$photoUrl/$timestamp"))
            .listener(createFallbackListener(imageView.context, transformation, placeholderImage))
            .diskCacheStrategy(requestOptions)
            .apply(
                RequestOptions()
                    .transform(transformation)
            )
            .into(imageView)
    }

    /**
     * Lädt ein Bild als PictureDrawable über Glide in die übergebene ImageView.
     */
    fun loadSvg(view: ImageView, photoUrl: String?) {
        val timeStamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        // When the URL is blank or the screen is closing, nothing is loaded and the view keeps
        // whatever it showed before.
        if (
            isActivityActive(view.context) &&
            isContextAlive(view.context) &&
            !photoUrl.isNullOrBlank()
        ) {
            // The request decodes into a PictureDrawable rather than a bitmap.
            Glide.with(view.context)
                .`as`(PictureDrawable::class.java)
                .skipMemoryCache(false)
                .load(photoUrl)
                .signature(ObjectKey("$photoUrl/$timeStamp"))
                .diskCacheStrategy(requestOptions)
                .addListener(PictureDrawableListener())
                .into(view)
        }
    }

    /**
     * Delivers the drawable to onImageReady instead of a view; isMe picks the profile image update
     * timestamp as the key part, as the manager loaders do for the signed-in user.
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
        val requestManager = Glide.with(App.instance)
        // A CustomTarget built with no size loads the image at its original size; the callback can
        // run more than once, for example with the result and later with the placeholder when the
        // load is cleared.
        val target = CallbackTarget(onImageReady)
        // When the screen is closing no request starts and onImageReady is never called, so
        // callers cannot rely on getting a drawable.
        if (isActivityActive(context) && isContextAlive(context)) {
            requestManager
                .load(imageUrl)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .signature(ObjectKey("$imageUrl/$timestamp"))
                .diskCacheStrategy(requestOptions)
                .into(target)
        }
    }

    /**
     * Blurs the given drawable, centre-cropped, with the placeholder shown until it is ready.
     */
    fun loadBlurred(into: ImageView, drawable: Drawable) {
        val request = Glide.with(App.instance)
            .load(drawable)
            .placeholder(R.drawable.manager_placeholder)
            .centerCrop()

        // From API 31 the blur is a RenderEffect on the view itself, radius 25 on both axes with
        // edge pixels clamped. It blurs everything the view draws, placeholder included, and stays
        // set on the view after this call; older versions blur the bitmap with BlurTransformation
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            into.setRenderEffect(
                RenderEffect.createBlurEffect(
                    25f,
                    25f,
                    android.graphics.Shader.TileMode.CLAMP
                )
            )
            request.into(into)
        } else {
            request
                .apply(
                    RequestOptions.bitmapTransform(BlurTransformation(into.context))
                )
                .into(into)
        }
    }

    /**
     * An explicit url replaces the one built from managerId, but the current-user check still
     * compares managerId, so the key part can come from the profile timestamp while the picture
     * comes from url.
     */
    fun loadManagerImage(
        context: Context?,
        managerId: String?,
        into: ImageView?,
        placeholder: Int = R.drawable.ic_player_profile_base,
        url: String? = null
    ) {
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

            // Cropped to a circle through bitmapTransform, so this works in a plain ImageView,
            // unlike the CircleImageView loaders above.
            Glide
                .with(App.instance)
                .load(imageUrl)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop())
                )
                .signature(ObjectKey("$imageUrl/$timestamp"))
                .diskCacheStrategy(requestOptions)
                .into(view)
        }
    }

    /**
     * CenterCrop and RoundedCorners(cornerRadius) are applied together, in that order.
     */
    fun loadRoundedImage(
        view: ImageView,
        photoUrl: String?,
        placeholder: Int = R.drawable.ic_league_profile,
        cornerRadius: Int = 8,
        onResourceReady: (Drawable) -> Unit = {},
        onError: () -> Unit = {}
    ) {
        // cornerRadius is counted in bitmap pixels, not dp, so the default 8 looks smaller on
        // denser screens.
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        if (isActivityActive(view.context) && isContextAlive(view.context)) {
            // ErrorAwareListener calls onError or onResourceReady and returns false, so Glide
            // still shows the placeholder on failure or the image on success.
            Glide
                .with(App.instance)
                .load(photoUrl)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .signature(ObjectKey("$photoUrl/$timestamp"))
                .listener(ErrorAwareListener(onError, onResourceReady))
                .error(placeholder)
                .diskCacheStrategy(requestOptions)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(cornerRadius)
                        )
                )
                .into(view)
        }
    }

    /**
     * Passes the drawable through Glide, so any request pending on the view is replaced by this
     * one.
     */
    fun loadDrawable(into: ImageView, drawable: Drawable) {
        Glide.with(App.instance)
            .load(drawable)
            .placeholder(R.drawable.manager_placeholder)
            .into(into)
    }

    /**
     * errorImage is shown only on failure; no placeholder is set for the loading phase.
     */
    fun loadWithError(
        context: Context?,
        photoUrl: String?,
        @DrawableRes errorImage: Int,
        into: ImageView?
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            Glide.with(App.instance)
                .load(photoUrl)
                .skipMemoryCache(false)
                .error(errorImage)
                .signature(ObjectKey("$photoUrl/$timestamp"))
                .diskCacheStrategy(requestOptions)
                .into(view)
        }
    }

    /**
     * Takes the view's own context for both checks and for Glide, so the load is tied to that
     * screen.
     */
    fun loadErrorImage(
        photoUrl: String?,
        @DrawableRes errorImage: Int?,
        into: ImageView
    ) {
        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)

        val context = into.context
        if (!isActivityActive(context) || !isContextAlive(context)) return

        Glide.with(context)
            .load(photoUrl)
            .skipMemoryCache(false)
            .error(errorImage)
            .signature(ObjectKey("$photoUrl/$timestamp"))
            .diskCacheStrategy(requestOptions)
            .into(into)
    }

    /**
     * onResourceReady runs only when the image arrives; a failure shows the placeholder and the
     * caller gets no call.
     */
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

            Glide.with(App.instance)
                .load(photoUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(false)
                .signature(ObjectKey("$photoUrl/$timestamp"))
                .listener(ReadyListener(onResourceReady))
                .diskCacheStrategy(requestOptions)
                .into(view)
        }
    }

    fun loadLeagueIcon(
        image: ImageView,
        iconFileUrl: String?,
        cornerRadius: Int = 4,
        placeholder: Int = R.drawable.ic_kickbase_rounded
    ) {
        // An empty or null URL shows the league switch placeholder, not the placeholder argument.
        if (iconFileUrl.isNullOrEmpty()) {
            image.setImageResource(R.drawable.ic_league_switch_placeholder)
            return
        }
        val _imageUrl = iconFileUrl
        // The signature is the URL alone, with no cache handler value, so a new image behind an
        // unchanged URL can keep coming from Glide's caches. There is no screen check here.
        Glide
            .with(App.instance)
            .load(iconFileUrl)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(placeholder) // 👈 optional: Ladeanzeige
            .error(placeholder) // 👈 falls Fehler
            .dontAnimate()
            .signature(ObjectKey(_imageUrl.toString()))
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(cornerRadius)
                    )
            )
            .into(image)
    }

    /**
     * Does what loadManagerPhoto does, with the placeholder last among the arguments.
     */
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

        val timestamp = if (managerId.equals(App.instance.component.datastoreHelper().currentUser?.userId, ignoreCase = true)) {
            App.instance.component.datastoreHelper().profileImageLastUpdateTimestamp
        } else {
            App.instance.imageCacheHandler.getCachedPath(url)
        }

        into?.also { view ->
            if (!isActivityActive(context) || !isContextAlive(context)) return

            Glide.with(App.instance)
                .load(url)
                .skipMemoryCache(false)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .signature(ObjectKey("$url/$timestamp"))
                .diskCacheStrategy(requestOptions)
                .into(view)
        }
    }

    fun loadImageOrPlaceholder(
        photoUrl: String?,
        imageView: ImageView,
        @DrawableRes placeholderImage: Int
    ) {
        // Blank URLs set the placeholder directly without Glide; others are centre-cropped, with
        // the placeholder shown while loading and on failure.
        if (photoUrl.isNullOrBlank()) {
            imageView.setImageResource(placeholderImage)
            return
        }

        val timestamp = App.instance.imageCacheHandler.getCachedPath(photoUrl)
        Glide.with(App.instance)
            .load(photoUrl)
            .placeholder(placeholderImage)
            .signature(ObjectKey("$photoUrl/$timestamp"))
            .error(placeholderImage)
            .diskCacheStrategy(requestOptions)
            .apply(
                RequestOptions()
                    .transform(CenterCrop())
            )
            .into(imageView)
    }

    /**
     * Goes through loadImage with no fallback, so logos skip the permission check.
     */
    fun loadLogo(view: ImageView, url: String?) = loadImage(url, view, null)

    fun loadPlayerImage(context: Context?, photoUrl: String?, fallbackPhotoUrl: String?, view: ImageView) =
        loadPhotoWithPermission(context, photoUrl, fallbackPhotoUrl, view)

    /**
     * Passes no fallback, so a user without the permission gets a null model and the view ends up
     * with no image.
     */
    fun loadUserAvatar(context: Context?, userId: String?, view: ImageView) =
        loadPhotoWithPermission(context, ImageUrlUtils.getManagerAvatarUrl(userId), null, view)

    /** Loads a photo with its fallback into the view when it is an image view. */
    fun show(context: Context?, photoUrl: String?, fallbackPhotoUrl: String?, view: android.view.View) =
        loadPhotoWithPermission(context, photoUrl, fallbackPhotoUrl, view as? ImageView)

    /**
     * Loads the photo only for a user with the PLAYER_IMAGE permission; others, and the case with
     * no current user, get fallbackPhotoUrl directly.
     */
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
            // Both branches sign with photoUrl, so the fallback image is cached under the primary
            // photo's key in either case.
            if (hasPermission) {
                // Bild mit Berechtigung laden
                Glide.with(App.instance)
                    .load(photoUrl)
                    .error(
                        Glide.with(App.instance)
                            .load(fallbackPhotoUrl)
                            .signature(ObjectKey("$photoUrl/$timestamp"))
                            .diskCacheStrategy(requestOptions)
                    )
                    .skipMemoryCache(false)
                    .signature(ObjectKey("$photoUrl/$timestamp"))
                    .diskCacheStrategy(requestOptions)
                    .into(view)
            } else {
                // Fallback-Bild laden, wenn keine Berechtigung
                Glide.with(App.instance)
                    .load(fallbackPhotoUrl)
                    .signature(ObjectKey("$photoUrl/$timestamp"))
                    .diskCacheStrategy(requestOptions)
                    .into(view)
            }
        }
    }

    /**
     * Any non-activity context, null included, counts as alive. This checks isFinishing on every
     * Activity, while isActivityActive also checks isDestroyed, but only on an AppCompatActivity.
     */
    private fun isContextAlive(context: Context?): Boolean {
        return if (context is Activity) !context.isFinishing else true
    }

    private fun createFallbackListener(
        context: Context,
        transformation: BitmapTransformation,
        placeholderImage: Int
    ): RequestListener<Drawable> {
        return RetryPlaceholderListener(context, placeholderImage, transformation)
    }

    private class CallbackTarget(
        private val callback: (Drawable?) -> Unit
    ) : CustomTarget<Drawable>() {
        /**
         * Hands on the placeholder when the load is cleared, so the caller can stop using the
         * earlier image, which Glide may then reuse.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            callback(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            callback(resource)
        }
    }

    /**
     * Non-AppCompat contexts, null included, pass; an AppCompatActivity must be neither finishing
     * nor destroyed.
     */
    private fun isActivityActive(context: Context?): Boolean {
        return if (context is AppCompatActivity) {
            !context.isFinishing && !context.isDestroyed
        } else {
            true
        }
    }

    /**
     * Reloads the shaped placeholder into the failed request's target, since loadBorderedImage
     * sets no error image of its own.
     */
    private class RetryPlaceholderListener(
        val context: Context,
        val placeholderImage: Int,
        val transformation: BitmapTransformation
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Wenn die Ladeanfrage fehlschlägt, wird der Platzhalter mit der Transformation geladen
            val handler = Handler(Looper.getMainLooper())
            // Posting to the main looper runs the new load after Glide finishes handling this
            // failure, instead of starting a request on the same target from inside its own
            // callback.
            handler.post {
                // Lade den Fallback-Placeholder
                showPlaceholder(target, context, placeholderImage, transformation)
            }
            // Returning false lets Glide go on with its own failure handling before the posted
            // placeholder load replaces what it shows.
            return false
        }

        private fun showPlaceholder(
            target: Target<Drawable>,
            context: Context,
            placeholderImage: Int,
            transformation: BitmapTransformation
        ) {
            // Fallback-Placeholder laden
            Glide.with(context)
                .load(placeholderImage)
                .apply(
                    RequestOptions()
                        .transform(transformation)
                )
                .into(target)
        }
    }

    /**
     * Reports both results to the caller while returning false, so Glide still updates the target
     * itself.
     */
    private class ErrorAwareListener(
        private val onError: () -> Unit,
        private val onResourceReady: (Drawable) -> Unit
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onError.invoke()
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onResourceReady.invoke(resource)
            return false
        }
    }

    /**
     * Only success is reported; failures go to Glide's own error handling and the caller is not
     * told.
     */
    private class ReadyListener(
        private val onResourceReady: (Drawable) -> Unit
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            onResourceReady.invoke(resource)
            return false
        }
    }
}
