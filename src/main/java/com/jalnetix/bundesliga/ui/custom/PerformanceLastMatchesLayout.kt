/*
 * Colors up to five bars, one per position in a match history, from per-entry points.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LastMatchesBinding
import app.util.getMatchPointsColor
import app.util.getPlayedPointsColor
import app.model.DranoZoHistory

class PerformanceLastMatchesLayout : FrameLayout {

	private lateinit var binding: LastMatchesBinding

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initBinding(context)
	}

	private fun initBinding(from: Context) {
		binding = LastMatchesBinding.inflate(LayoutInflater.from(from), this, true)
	}

	private fun setBarColor(index: Int, color: Int) {
		// Indexes above 4 are ignored, so only the first five entries show. Bars with no entry
		// keep their earlier color.
		when (index) {
			0 -> binding.firstMatchLayout.setBackgroundColor(color)
			1 -> binding.secondMatchLayout.setBackgroundColor(color)
			2 -> binding.thirdMatchLayout.setBackgroundColor(color)
			3 -> binding.fourthMatchLayout.setBackgroundColor(color)
			4 -> binding.fifthMatchLayout.setBackgroundColor(color)
		}
	}

	/**
	 * A null list changes nothing, and a null points entry is colored as 0 points.
	 */
	fun setManagerPerformance(managerPerformanceHistory: List<Long?>?) {
		managerPerformanceHistory?.forEachIndexed { index, points ->
			setBarColor(index, context.getMatchPointsColor(points ?: 0L))
		}
	}

	/**
	 * A player with null points counts as 0, and hasPlayed lets the color helper tell unplayed
	 * matches apart.
	 */
	fun setDranoZo(dranoZoHistory: List<DranoZoHistory>?) {
		dranoZoHistory?.forEachIndexed { index, player ->
			setBarColor(index, context.getPlayedPointsColor(player.points ?: 0L, player.hasPlayed))
		}
	}
}
