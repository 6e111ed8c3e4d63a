package app.util

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R

import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Invokes the provided onBack callback when the device's back button is pressed.
 *
 * @param lifecycleOwner The LifecycleOwner that controls when the callback is active.
 * @param onBack The callback to be invoked when the back button is pressed.
 */
fun Fragment.onFragmentBackPressed(lifecycleOwner: LifecycleOwner, onBack: () -> Unit): Unit? =
    activity?.onBackPressedDispatcher?.addCallback(
        lifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
    )

/**
 * Invokes the provided onBack callback when the device's back button is pressed.
 *
 * @param onBack The callback to be invoked when the back button is pressed.
 */
fun FragmentActivity?.onActivityBackPressed(onBack: () -> Unit): Unit? =
    this?.onBackPressedDispatcher?.addCallback(
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
    )

/**
 * Sets a ClickableSpan on a specified substring within a TextView.
 *
 * @param textToBeSpanned The substring within the TextView's text that should be made clickable.
 * @param onClickAction The action to be performed when the clickable span is clicked.
 */
fun TextView.setClickableSpan(
    textToBeSpanned: String,
    @ColorRes color: Int = R.color.kb4_primary,
    onClickAction: () -> Unit
) {
    val span = SpannableString(text)

    // Matching ignores case and only the first occurrence is spanned. If there is no match, the
    // text is still reset below, without any span.
    val startIndexOfLink = text.indexOf(textToBeSpanned, ignoreCase = true)
    if (startIndexOfLink >= 0) {
        val endIndex = startIndexOfLink + textToBeSpanned.length
        // Clamps the end so setSpan never gets an index past the text length.
        val endIndexSafe = if (endIndex > span.length) span.length else endIndex

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickAction()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = context.resolveColor(color)
            }
        }
        span.setSpan(clickableSpan, startIndexOfLink, endIndexSafe, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod the ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(span)
}

/**
 * Sets a ColorSpan with italic option on a specified substring within a TextView.
 *
 * @param textToBeSpanned The substring within the TextView's text that should be colored.
 * @param color The color resource ID to apply to the specified substring.
 * @param needItalic Indicates whether the specified substring should be italicized.
 */
fun TextView.setColoredSpan(
    textToBeSpanned: String,
    @ColorRes color: Int = R.color.kb4_primary,
    needItalic: Boolean = false
) {
    val span = SpannableString(text)
    // Unlike setClickableSpan, matching here is case-sensitive. Only the first occurrence is
    // colored.
    val startIndex = text.indexOf(textToBeSpanned, ignoreCase = false)

    if (startIndex >= 0) {
        val endIndex = (startIndex + textToBeSpanned.length).let { end ->
            if (end > span.length) span.length else end
        }

        val colorInt = context.resolveColor(color)
        span.setSpan(
            ForegroundColorSpan(colorInt),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        if (needItalic) {
            span.setSpan(
                StyleSpan(Typeface.ITALIC),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    setText(span)
}

/**
 * Sets a TextAppearanceSpan and ColorSpan on a specified range of text within a TextView.
 *
 * @param fullText The entire text displayed in the TextView.
 * @param newColor The color resource ID to apply to the specified range.
 * @param newStyle The style resource ID to apply to the specified range.
 * @param startPosition The starting position of the range.
 * @param endPosition The ending position of the range (exclusive).
 */
fun TextView.setSpanStyleAndColor(
    fullText: String,
    @ColorRes newColor: Int,
    @StyleRes newStyle: Int,
    startPosition: Int,
    endPosition: Int
) {
    // Spans are set only when startPosition lies in 0 until fullText.length and endPosition in
    // 0..fullText.length. Otherwise the
    // TextView keeps whatever text it had, and fullText is not applied.
    if (!(startPosition < 0 || startPosition >= fullText.length || endPosition < 0 || endPosition > fullText.length)) {
        val mSpannableString = SpannableString(fullText)
        mSpannableString.setSpan(
            TextAppearanceSpan(context, newStyle),
            startPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val colorInt = context.resolveColor(newColor)
        val foregroundColorSpan = ForegroundColorSpan(colorInt)
        // Added after the TextAppearanceSpan so this color takes precedence over any text color in
        // the style.
        mSpannableString.setSpan(
            foregroundColorSpan,
            startPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setText(mSpannableString)
    }
}

/**
 * Sets a start icon for a TextView using a drawable resource ID.
 *
 * @param icon The drawable resource ID for the start icon.
 */
fun TextView.setCompoundStartIcon(@DrawableRes icon: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
}

/**
 * Sets a start icon for a TextView using a drawable.
 *
 * @param icon The drawable for the start icon.
 */
fun TextView.setCompoundStartDrawable(icon: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
}

/**
 * Sets an end icon for a TextView using a drawable resource ID.
 *
 * @param icon The drawable resource ID for the end icon.
 */
fun TextView.setCompoundEndIcon(@DrawableRes icon: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
}

/**
 * Sets an end icon for a TextView using a drawable.
 *
 * @param icon The drawable for the end icon.
 */
fun TextView.setCompoundEndDrawable(icon: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
}

/**
 * Resolves a color resource ID to an actual color integer.
 *
 * @param id The color resource ID to resolve.
 * @return The resolved color integer.
 */
fun Context.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Resolves a drawable resource ID to an actual drawable.
 *
 * @param id The drawable resource ID to resolve.
 * @return The resolved drawable, or null if resolution fails.
 */
fun Context.resolveDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * Resolves a dimension resource ID to a size in pixels.
 *
 * @param id The dimension resource ID to resolve.
 * @return The resolved size in pixels.
 */
fun Context.resolveDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Applies a color resource to an ImageView as a multiplying color filter.
 *
 * @param color The color resource ID to apply.
 */
fun ImageView.setMultiplyColorFilter(@ColorRes color: Int) {
    setColorFilter(context.resolveColor(color), PorterDuff.Mode.MULTIPLY)
}

/**
 * Sets up onAnimationStart and onAnimationEnd callbacks for a LottieAnimationView.
 *
 * @param onAnimationStart Callback for onAnimationStart event.
 * @param onAnimationEnd Callback for onAnimationEnd event.
 */
fun LottieAnimationView.setOnAnimationCallbacks(
    onAnimationStart: () -> Unit = { },
    onAnimationEnd: () -> Unit = { },
    onAnimationCancel: () -> Unit = { }
) {
    // Adds rather than replaces, so calling this twice stacks the listeners. Repeats are ignored.
    this.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onAnimationStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd()
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationCancel()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    })
}

/**
 * Sets the text appearance of a TextView.
 *
 * @param styleRes The style resource ID to set.
 */
fun TextView.setTextStyle(@StyleRes styleRes: Int) {
    setTextAppearance(styleRes)
}

/**
 * Sets a click action on a view.
 *
 * @param onClick The click action to set.
 */
fun View.setOnClickAction(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}

/**
 * Sets a CheckedChangeAction for the CheckBox.
 *
 * @param onCheckedChanged The callback function to be invoked when the checked state changes.
 * It takes a boolean parameter representing the new checked state.
 */
fun CheckBox.setOnCheckedChangeAction(onCheckedChanged: (Boolean) -> Unit) {
    setOnCheckedChangeListener { _, isChecked -> onCheckedChanged(isChecked) }
}

/**
 * Sets a CheckedChangeAction for the RadioGroup.
 *
 * @param onCheckedChange The callback function to be invoked with the ID of the newly checked button.
 */
fun RadioGroup.setOnCheckedIdChangeAction(onCheckedChange: (Int) -> Unit) {
    setOnCheckedChangeListener { _, checkedId -> onCheckedChange(checkedId) }
}

/**
 * Returns the internal RecyclerView of ViewPager2 via reflection.
 *
 * @return The RecyclerView of ViewPager2, or null if it cannot be accessed.
 */
fun ViewPager2.getRecyclerView(): RecyclerView? {
    try {
        // Reads the private field by name through reflection. If the field is missing, not
        // accessible or null, the exception is reported and null is returned instead.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        // A null field value makes this cast throw, which the catch turns into a null result.
        return recyclerViewField.get(this) as RecyclerView
    } catch (e: Exception) {
        CrashReporter.e(e)
    }
    return null
}

/**
 * Sets a touch listener on a RecyclerView.
 */
fun RecyclerView.addTouchDownUpListener(actionDown: () -> Unit, actionUp: () -> Unit) {
    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Compares the raw action, so a second finger's pointer-down or pointer-up does not
            // match. ACTION_CANCEL calls neither callback.
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    actionDown()
                }
                MotionEvent.ACTION_UP -> {
                    actionUp()
                }
            }
            // Never intercepts, so the RecyclerView keeps scrolling and onTouchEvent below is not
            // called.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            //Empty body
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            //Empty body
        }
    })
}

/**
 * Sets a TouchListener on a LineChart.
 *
 * @param actionDown Callback for ACTION_DOWN event.
 * @param actionMove Callback for ACTION_MOVE event.
 * @param actionUp Callback for ACTION_UP event.
 */
fun LineChart.setChartTouchListener(
    actionDown: (MotionEvent) -> Unit,
    actionMove: (MotionEvent) -> Unit,
    actionUp: () -> Unit
) {
    this.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                actionMove(event)
            }
            MotionEvent.ACTION_UP -> {
                actionUp()
            }
        }
        // Returning false lets the chart's own touch handling (highlighting, dragging) still run
        // after the callbacks.
        return@setOnTouchListener false
    }
}

/**
 * Sets a transition completed listener on a MotionLayout.
 *
 * @param doOnTransitionCompleted Callback for the transition completed event.
 */
fun MotionLayout.setOnTransitionCompletedListener(doOnTransitionCompleted: (Int) -> Unit) {
    // setTransitionListener replaces any listener already set on this MotionLayout.
    setTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            doOnTransitionCompleted(currentId)
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }
    })
}

/**
 * Returns [this], or 0 if it is null.
 */
fun Int?.intOrZero(): Int {
    return this ?: 0
}

/**
 * Returns [this], or 0 if it is null.
 */
fun Long?.longOrZero(): Long {
    return this ?: 0
}

/**
 * Extension function to extract the first integer number from a CharSequence.
 * Example input: "5 zirvej" => returns 5
 */
fun CharSequence.parseFirstInt(): Int? {
    // Only the first unsigned run is read, so "-5 x" gives 5. A run too large for Int gives null,
    // not an exception.
    val pattern = Regex("""\d+""") // matches one or more digits
    val matchResult = pattern.find(this)
    return matchResult?.value?.toIntOrNull()
}

/**
 * Remove all non-numeric characters and then convert the CharSequence
 * to a Long. Returns null if conversion fails or the string is empty.
 */
fun CharSequence.extractLongDigits(): Long? {
    // Joins every digit run, so "1.234 pts" gives 1234 and "5 of 10" gives 510. No digits, or more
    // than fit in a Long, gives null.
    val digitsOnly = this.replace(Regex("[^0-9]"), "")
    return digitsOnly.toLongOrNull()
}

/**
 *  Removes all whitespace from the string
 */
fun String.removeWhitespace(): String = this.replace("\\s".toRegex(), "")

/**
 * Wraps the drawable in a DrawableCompat, sets its tint, and sets the tint mode.
 *
 * @param tint The color to apply as the tint.
 * @return The tinted drawable.
 */
fun Drawable.tintDrawable(@ColorInt tint: Int): Drawable =
    DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, tint)
        DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_IN)
    }

/**
 * Sets seekbar change listener.
 */
fun SeekBar.setOnProgressChangedListener(onProgressChanged: (Int) -> Unit) {
    // Replaces any existing listener. fromUser is ignored, so programmatic progress changes also
    // reach the callback.
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onProgressChanged(progress)
        }

        override fun onStartTrackingTouch(p0: SeekBar?) {}

        override fun onStopTrackingTouch(p0: SeekBar?) {}
    })
}

/**
 * Sets animation listener.
 */
fun Animation.setOnAnimationListener(
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
) {
    // Replaces any existing listener. Repeats are ignored.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {
            onAnimationStart()
        }

        override fun onAnimationEnd(p0: Animation?) {
            onAnimationEnd()
        }

        override fun onAnimationRepeat(p0: Animation?) {}
    })
}

/**
 * Sets some transition animations which are used to show fragments.
 */
fun FragmentTransaction.setTranslateAnimations(): FragmentTransaction {
    // Destructures a Pair only to name the two animation resources.
    val (enter, exit) = R.anim.translate_left_in to R.anim.translate_right_out
    // The same pair is passed for pop enter and exit, so back navigation replays the forward
    // animations.
    return setCustomAnimations(enter, exit, enter, exit)
}

/**
 * Shows error toast from error.
 */
fun Context?.showErrorToast(error: Throwable?) {
    // The error is reported even without a context. The toast needs one to map the error to a
    // message.
    if (error != null) {
        CrashReporter.e(error)
        if (this != null) {
            showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(error)))
        }
    }
}

/**
 * Parses the string and checks if it starts with a valid HTTP or HTTPS URI scheme.
 *
 * @return true if the string starts with "http://" or "https://", false otherwise.
 */
fun String.isHttpUrl(): Boolean = startsWith("https://", true) || startsWith("http://", true)

/**
 * Shows toast from message.
 */
fun showToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        // Uses the application instance, so it works without a live activity. Null or empty
        // messages show nothing.
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
    }
}

fun showToastFromResource(@StringRes resId: Int) {
    // Unlike showToast, there is no empty check, so an empty string resource still shows a toast.
    Toast.makeText(App.instance, App.instance.resources.getString(resId), Toast.LENGTH_SHORT).show()
}

fun Drawable?.applyColorFilter(@ColorInt color: Int): Drawable? {
    // Mutated for the same reason as in tintDrawable. A null drawable yields null without changes.
    return this?.mutate()?.apply {
        colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
    }
}

fun View.setVisibleState(isVisible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view gives up its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.enableWithFullAlpha() {
    isEnabled = true
    alpha = 1f
}

/**
 * The default leaves the view at 30 % opacity, and enableWithFullAlpha restores it to 1.
 */
fun View.disableWithAlpha(alpha: Float = 0.3f) {
    isEnabled = false
    this.alpha = alpha
}

fun TextView?.setTintedCompoundIcon(@ColorInt tint: Int, @DrawableRes icon: Int) {
    if (this != null) {
        setCompoundStartDrawable(
            context.resolveDrawable(icon)?.tintDrawable(tint)
        )
    }
}

/**
 * Sets multi color text on text view.
 *
 * example:
 *         <string name="multi_color_text_format">Your text is
 *              <font color=\"%1$s\"> %2$s</font>
 *              and
 *              <font color=\"%3$s\"> %4$s</font>
 *         </string>
 *
 * @param text1       Your first color text.
 * @param colorRes1   Your first color resource.
 * @param text2       Your second color text.
 * @param colorRes2   Your second color resource.
 */
fun TextView.setMultiColorText(
    text1: String,
    @ColorRes colorRes1: Int,
    text2: String,
    @ColorRes colorRes2: Int,
) {
    // toHexString of an ARGB int gives eight hex digits for an opaque color, and substring(2)
    // drops the alpha pair so HTML gets RRGGBB. For example, 0xFF1E88E5 becomes "ff1e88e5" and
    // then "1e88e5".
    val text1Color = Integer.toHexString(this.context.resolveColor(colorRes1)).substring(2)
    val text2Color = Integer.toHexString(this.context.resolveColor(colorRes2)).substring(2)

    val resultText = context.getString(
        R.string.multi_color_text_format,
        "#$text1Color",
        text1,
        "#$text2Color",
        text2,
    )
    setText(Html.fromHtml(resultText, Html.FROM_HTML_MODE_LEGACY))
}

fun createGestureListener(
    onGestureStart: (event: MotionEvent?) -> Unit,
    onGestureEnd: (event: MotionEvent?) -> Unit
): OnChartGestureListener {
    return object : OnChartGestureListener {
        override fun onChartLongPressed(event: MotionEvent?) {}

        override fun onChartDoubleTapped(event: MotionEvent?) {}

        override fun onChartFling(event: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float) {}

        override fun onChartSingleTapped(event: MotionEvent?) {}

        /**
         * Only gesture start and end forward to callbacks. Every other member is left empty.
         */
        override fun onChartGestureStart(event: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            onGestureStart(event)
        }

        override fun onChartScale(event: MotionEvent?, scaleX: Float, scaleY: Float) {}

        override fun onChartTranslate(event: MotionEvent?, dX: Float, dY: Float) {}

        override fun onChartGestureEnd(event: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            onGestureEnd(event)
        }
    }
}

fun ActivityResultLauncher<Intent>.launchWithTransition(
    activity: Activity? = null,
    intent: Intent,
    transition: ActivityTransitions.EnterTransition = ActivityTransitions.EnterTransition.NATURAL
) {
    // The enter transition is applied right after launch, on the activity passed in.
    launch(intent)
    ActivityTransitions.applyEnterTransition(activity, transition)
}

/**
 * The callbacks fire once for each pair of request and launch. Success means only that the review
 * flow finished, not that a review was written.
 */
fun Activity.requestAppReview(onSuccess: () -> Unit, onFailure: () -> Unit) {
    val manager = ReviewManagerFactory.create(this)
    manager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // launchReviewFlow needs the ReviewInfo from the completed request, so it runs only
            // inside the success branch.
            val flow = manager.launchReviewFlow(this, task.result)
            flow.addOnCompleteListener {
                if (it.isSuccessful) {
                    onSuccess()
                } else {
                    it.exception?.let { exception -> CrashReporter.e(exception) }
                    onFailure()
                }
            }
        } else {
            onFailure()
            task.exception?.let { CrashReporter.e(it) }
        }
    }
}
