/*
 * Turns a SeekBar inside a SlidingPaneLayout into a swipe-to-confirm control whose progress is
 * treated as 0 to 100. Each progress step fades the title and records whether the step was small.
 * On release, progress of 100 or less animates back to 0. The stored action fires only if the
 * release happens exactly at 100 after a small final step. The animation itself drives
 * onProgressChanged, so the title fades back in while the bar returns.
 */
package com.jalnetix.bundesliga.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.SwipeToActionBinding
import app.util.intOrZero
import app.util.resolveColor
import app.util.tintDrawable
import kotlin.math.abs

class KBSwipeToActionLayout(context: Context, attrs: AttributeSet?) :
	SlidingPaneLayout(context, attrs) {

	private val fadeThumb = false

	var binding: SwipeToActionBinding

	/**
	 * These two fields are shared between the listener callbacks and reset whenever a new touch
	 * starts.
	 */
	var lastProgress = 0
	var validSwipe = false
	private var onAction: (() -> Unit)? = null

	init{
		binding = SwipeToActionBinding.inflate(LayoutInflater.from(this.context), this, true)
		setupSeekBar()
	}

	private fun setupSeekBar() {
		binding.swipeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// A step is valid when it moves less than 10. Moving from 95 to 100 is valid,
				// while a tap that jumps the thumb from 0 to 100 is not.
				validSwipe = abs(lastProgress - progress) < 10
				lastProgress = progress
				// Fade out text
				binding.buttonTitleText.alpha = (1f - (progress / 100f))

				if (fadeThumb) {
					// Fade out thumb drawable if needed
					binding.swipeSeekBar.thumb.alpha = 255 - (255 * (progress.toFloat() / 100)).toInt()
				}
			}

			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				lastProgress = seekBar?.progress.intOrZero()
				validSwipe = false
			}

			override fun onStopTrackingTouch(seekBar: SeekBar?) {
				val currentProgress = binding.swipeSeekBar.progress
				if (currentProgress <= 100) {
					animateProgress(currentProgress)
				} else {
					binding.swipeSeekBar.progress = 100
				}
				// currentProgress was read before the animation started, so a release at 100 still
				// counts even though the bar springs back.
				if (isValidSwipe() && currentProgress == 100) {
					onAction?.invoke()
				}
			}
		})
	}

	fun isValidSwipe() : Boolean {
		return validSwipe
	}

	fun setOnAction(onAction: () -> Unit) {
		this.onAction = onAction
	}

	fun resetProgress() {
		binding.swipeSeekBar.progress = 0
	}

	/**
	 * The thumb is tinted only when a color resource is given. The title background is set in both
	 * cases.
	 */
	fun setAction(title: String, @ColorRes thumbColorRes: Int? = null) {
		binding.buttonTitleText.text = title
		thumbColorRes?.let {
			binding.swipeSeekBar.thumb = tintDrawable(
				binding.swipeSeekBar.thumb,
				binding.swipeSeekBar.context.resolveColor(thumbColorRes)
			)
		}
		binding.buttonTitleText.setBackgroundResource(R.drawable.bg_rounded_with_low_contrast_border)
	}

	/**
	 * Does the same as resetProgress.
	 */
	fun clearProgress() {
		binding.swipeSeekBar.progress = 0
	}

	fun resetThumbAlpha() {
		binding.swipeSeekBar.thumb.alpha = 255
	}

	private fun animateProgress(progress: Int) {
		// Over 500 ms, each animation frame sets progress, which updates lastProgress, validSwipe
		// and the title alpha through the listener.
		val animator = ValueAnimator.ofInt(progress, 0)
		animator.addUpdateListener { animation: ValueAnimator ->
			binding.swipeSeekBar.progress = animation.animatedValue as Int
		}
		animator.duration = 500
		animator.start()
	}

	companion object
}
