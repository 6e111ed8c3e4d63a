/*
 * Inflates an achievement flag layout into this RelativeLayout and fills it either from an
 * AchievementLevel through bind or from an AchievementData through bindAchievement. Both paths
 * call setLevelFlag, which picks between a level number and a badge from the type code. They then
 * load the flag and badge images through ImageLoader with URLs built by ImageUrls. Finally they
 * make the view clickable and route taps on the flag image to the supplied listener. showLevelView
 * can be called afterwards to hide the name and count and show only the level label.
 */
package com.jalnetix.bundesliga.modules.main.achievements.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.AchievementLevel
import app.util.ImageLoader
import helpers.ImageUrls
import app.ui.binding.AchievementFlagBinding
import listeners.AchievementClickListener
import models.AchievementData
import callbacks.FlagClickListener
import java.util.Locale

class AchievementFlagView(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * binding is lateinit with no initializer, so the value assigned here is kept even though the
     * property is declared below this init block.
     */
    init {
        inflateLayout(context)
    }

    private lateinit var binding: AchievementFlagBinding

    private fun inflateLayout(context: Context?) {
        // The final true attaches the inflated layout as children of this view, so no addView call
        // is needed.
        binding = AchievementFlagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The same type code drives both the visibility choice in setLevelFlag and the two image URLs.
     * A null listener still leaves the flag clickable, but a tap does nothing.
     */
    fun bind(data: AchievementLevel, flagClickListener: FlagClickListener?) {
        setLevelFlag(data.type)
        binding.let { b ->
            ImageLoader.loadImage(ImageUrls.flagUrl(data.type), b.flagImage, null)

            ImageLoader.loadImage(ImageUrls.badgeUrl(data.type), b.badgeImage, null)
        }

        isClickable = true
        isFocusable = true

        // The listener sits on the flag image only, not on the whole view.
        binding.flagImage.setOnClickListener { v -> onFlagClicked(flagClickListener, v) }
    }

    /**
     * INVISIBLE keeps the hidden views' space in the layout, so the level label does not shift
     * position.
     */
    fun showLevelView() {
        binding.run {
            achievementName.visibility = View.INVISIBLE
            achievedCount.visibility = View.INVISIBLE
            levelLabel.visibility = View.VISIBLE
        }
    }

    fun bindAchievement(achievement: AchievementData?, listener: AchievementClickListener?) {
        // On a null achievement or a null type, the method returns without touching any view, so
        // the views keep whatever an earlier bind set.
        if (achievement == null || achievement.type == null) return
        val type = achievement.type!!.type
        binding.run {
            // This XP text is overwritten by the level string when setLevelFlag below handles
            // codes 8000 and 8002 through 8009.
            levelLabel.text = String.format(
                Locale.getDefault(),
                resources.getString(R.string.value_xp_format),
                achievement.experience
            )

            setLevelFlag(type)

            achievement.attrs?.let { attrs ->
                var name = attrs.name
                // Only the second slash-separated segment is shown
                if (name!!.contains("/")) {
                    // Keeps only the second segment, trimmed of spaces and control characters. For
                    // example, "Group / Winner" becomes "Winner" and "a/b/c" becomes "b". The name
                    // must be non-null whenever attrs is present.
                    name = name.split("/").toTypedArray()[1].trim { it <= ' ' }
                }
                achievementName.text = name
            }
            // No Locale is passed here, unlike the XP format above, so the default locale applies.
            achievedCount.text = String.format(
                context.getString(R.string.kb3_achievements__achieved),
                achievement.numberOfAchievals
            )

            ImageLoader.loadImage(ImageUrls.flagUrl(achievement.type!!.type), flagImage, null)

            ImageLoader.loadImage(ImageUrls.badgeUrl(achievement.type!!.type), badgeImage, null)
        }

        isClickable = true
        isFocusable = true

        binding.flagImage.setOnClickListener { v -> onAchievementClicked(listener, achievement, v) }
    }

    // Shows the level number or badge depending on the achievement type code
    private fun setLevelFlag(type: Int) {
        binding.run {
            // Codes that match no branch fall through to else, which shows the badge instead of a
            // number.
            when (type) {
                7500, 7501 -> {
                    levelLabel.setVisibility(View.GONE)
                    levelLabel.setVisibility(View.INVISIBLE)
                    badgeImage.setVisibility(View.GONE)
                }
                7502 -> {
                    levelLabel.setVisibility(View.GONE)
                    levelLabel.setVisibility(View.INVISIBLE)
                    badgeImage.setVisibility(View.GONE)
                }
                // For example, type 8005 sets levelNumber to "5", hides the badge and sets the
                // label to the level string.
                8000 -> {
                    levelNumber.text = "1"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8002 -> {
                    levelNumber.text = "2"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8003 -> {
                    levelNumber.text = "3"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8004 -> {
                    levelNumber.text = "4"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8005 -> {
                    levelNumber.text = "5"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8006 -> {
                    levelNumber.text = "6"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8007 -> {
                    levelNumber.text = "7"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8008 -> {
                    levelNumber.text = "8"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                8009 -> {
                    levelNumber.text = "9"
                    levelNumber.visibility = View.VISIBLE
                    badgeImage.visibility = View.GONE
                    levelLabel.setText(R.string.level)
                }
                // Unlike the other numbered codes, 8010 hides the label instead of setting its
                // text.
                8010 -> {
                    levelNumber.text = "10"
                    levelNumber.visibility = View.VISIBLE
                    levelLabel.setVisibility(View.INVISIBLE)
                    badgeImage.setVisibility(View.GONE)
                }
                else -> {
                    levelNumber.setVisibility(View.GONE)
                    badgeImage.setVisibility(View.VISIBLE)
                    levelLabel.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Forwards the tap without passing the view on. A null listener is silently ignored.
     */
    private fun onFlagClicked(listener: FlagClickListener?, v: View) {
        listener?.onFlagClick()
    }

    /**
     * The achievement passed here is the instance captured at bind time, so the callback receives
     * the data the view was last bound with.
     */
    private fun onAchievementClicked(listener: AchievementClickListener?, achievement: AchievementData, v: View) {
        listener?.onAchievementClick(achievement)
    }
}
