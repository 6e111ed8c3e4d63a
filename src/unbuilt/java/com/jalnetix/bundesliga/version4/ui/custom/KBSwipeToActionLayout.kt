package com.jalnetix.bundesliga.version4.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.jalnetix.bundesliga.R
import app.util.getColorCompat
import app.util.orZero
import hq.tint
import app.ui.binding.KbSwipeToActionBinding
import kotlin.math.absoluteValue

/**
 * A custom layout that provides swipe-to-action functionality.
 *
 * This layout includes a seek bar that allows the user to swipe and perform
 * an action when the progress reaches 100%.
 *
 * @constructor Constructs an instance of the KBSwipeToActionLayout.
 * @param context The context in which the view is running, which can provide theme and resources.
 * @param attributeSet The attributes of the XML tag that is inflating the view.
 */
class KBSwipeToActionLayout(context: Context, attributeSet: AttributeSet?) :
    SlidingPaneLayout(context, attributeSet) {

    /**
     * Thumb alpha follows progress only while this is true. Otherwise the thumb keeps whatever
     * alpha it has.
     */
    private var fadeThumb = false
    private var onActionDone: (() -> Unit)? = null
    var binding: KbSwipeToActionBinding

    /**
     * Stores the most recent progress state of the seek bar.
     *
     * It is set to the current progress when the user starts interacting with the
     * seek bar and updated on every progress change.
     */
    var lastProgress: Int = 0

    /**
     * Indicates whether the user's swipe interaction is considered valid.
     *
     * A swipe is regarded as valid if each progress change differs by less than 10
     * from the previous progress.
     */
    var validSwipe: Boolean = false

    init {
        val inflater = LayoutInflater.from(this.context)
        // Inflated with attachToParent true, so the inflated views become children of this layout.
        binding = KbSwipeToActionBinding.inflate(inflater, this, true)
        initSeekBar()
    }

    /**
     * Setting a title always applies the bordered background. The thumb is tinted only when a
     * colour resource is passed. A null colour leaves the current tint.
     */
    fun updateTitle(title: String, @ColorRes color: Int? = null) {
        binding.title.text = title
        if (color != null) {
            // The tinted drawable is assigned back to the thumb so that the tint is displayed.
            binding.seekBar.thumb = binding.seekBar.thumb
                .tint(
                    binding.seekBar.context
                        .getColorCompat(color)
                )
        }
        binding.title.setBackgroundResource(R.drawable.bg_rounded_with_low_contrast_border)
    }

    /**
     * Initializes the seek bar and sets up the listener to handle user interactions.
     *
     * This method sets an [OnSeekBarChangeListener] which handles changes in the
     * progress of the seek bar, user interaction (start and stop tracking), and
     * animates the progress back to zero when the user stops interacting with the seek bar.
     */
    private fun initSeekBar() {
        // Programmatic progress changes also reach this listener with fromUser false. These
        // include the return animation and the reset methods, and they update lastProgress and
        // validSwipe too.
        binding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {

                /**
                 * Called when the progress of the seek bar changes.
                 *
                 * Updates the text view based on the new progress and optionally sets the alpha
                 * of the thumb to create a fading effect.
                 *
                 * @param seekBar The seek bar whose progress has changed.
                 * @param progress The current progress level. This will be a value
                 *                 between 0 and [SeekBar.getMax()].
                 * @param fromUser True if the progress change was initiated by the user;
                 *                 false if it was set programmatically.
                 */
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // A step of 10 or more between consecutive changes marks the swipe invalid.
                    // For example, 85 to 92 is valid (7) and 0 to 100 is not (100). So only the
                    // final step into 100 decides whether the action fires.
                    validSwipe = (lastProgress - progress).absoluteValue < 10
                    lastProgress = progress
                    binding.title.alpha = 1f - progress / 100f
                    if (fadeThumb) {
                        // Fades linearly to transparent at 100. For example, progress 50 gives 255
                        // - (0.5 * 255).toInt() = 255 - 127 = 128.
                        binding.seekBar.thumb.alpha = 255 - (progress.toFloat() / 100f * 255).toInt()
                    }
                }

                /**
                 * Called when the user starts interacting with the seek bar.
                 *
                 * It sets [lastProgress] to the current progress and initializes [validSwipe]
                 * to false, indicating that the swipe is not yet valid.
                 *
                 * @param seekBar The seek bar where the user began interaction.
                 */
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // A null seekBar starts the comparison from 0.
                    lastProgress = seekBar?.progress.orZero()
                    validSwipe = false
                }

                /**
                 * Called when the user stops interacting with the seek bar.
                 *
                 * If the progress is at most 100, it animates the progress back to zero;
                 * if it exceeds 100, it sets it to 100. When the swipe was valid and the
                 * progress is 100, the [onActionDone] callback is invoked.
                 *
                 * @param seekBar The seek bar where the user finished interaction.
                 */
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Read from the binding instead of the parameter, so a null seekBar still
                    // yields the current progress.
                    val progress = binding.seekBar.progress
                    // Progress at or below 100, including exactly 100, always animates back to 0.
                    // Above 100 the bar is held at 100.
                    if (progress <= 100) {
                        animateProgressBack(progress)
                    } else {
                        binding.seekBar.progress = 100
                    }
                    // Uses the progress captured before the animation starts. Its updates arrive
                    // later and cannot change this check. Progress above 100 never fires the
                    // action.
                    if (validSwipe && progress == 100) {
                        onActionDone?.invoke()
                    }
                }

                /**
                 * Animates the progress of the seek bar back to zero.
                 *
                 * This method creates a [ValueAnimator] that animates the progress
                 * from the current progress to zero over 500 milliseconds. During the
                 * animation, it updates the progress periodically.
                 *
                 * @param progress The current progress value of the seek bar.
                 */
                private fun animateProgressBack(progress: Int) {
                    // Each animated value is set on the seek bar, so onProgressChanged runs for
                    // every frame.
                    ValueAnimator.ofInt(progress, 0).apply {
                        addUpdateListener {
                            binding.seekBar.progress = it.animatedValue as Int
                        }
                        // 500 milliseconds.
                        duration = 500
                    }.start()
                }
            }
        )
    }

    /**
     * Registers a callback to be invoked when a swipe action is completed successfully.
     *
     * The callback is executed from [OnSeekBarChangeListener.onStopTrackingTouch] after the
     * user has performed a valid swipe gesture and the seek bar progress is 100.
     *
     * @param onAction A lambda function that defines the action to perform when the
     *                 swipe action is completed. The lambda does not take any parameters
     *                 and returns `Unit`.
     */
    fun setOnActionDone(onAction: () -> Unit) {
        // Replaces any previously registered callback. Only one is kept.
        onActionDone = onAction
    }

    /**
     * Resets the progress of the seek bar to zero.
     */
    fun resetProgress() {
        // Jumps straight to 0 without animation. The listener sees this as a single large step.
        binding.seekBar.progress = 0
    }

    /**
     * Resets the slider position to the initial state by setting the
     * progress of the seek bar to zero.
     */
    fun resetSlider() {
        binding.seekBar.progress = 0
    }

    /**
     * Restores the alpha of the thumb to 255, making it fully opaque.
     */
    fun restoreThumbAlpha() {
        // Later progress changes overwrite this while thumb fading is active.
        binding.seekBar.thumb.alpha = 255
    }

    companion object
}
