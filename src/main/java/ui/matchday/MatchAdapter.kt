/*
 * Shows a player's per-match rows in a ListAdapter. MatchDiffCallback compares the old and new
 * lists when a new list is submitted. MatchViewHolder.bind copies one MatchItemData onto the row:
 * the date, minutes, points, score and matchday number with their colors, an optional colored
 * height indicator, an optional points image, a column of key-event icons, and two team crests
 * loaded as SVG with the given alpha. Each item has its own view type, so holders are only reused
 * for the same position.
 */
package ui.matchday

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.applyColorFilter
import app.util.getDimenPixelSize
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setVisibleState
import app.ui.binding.DranoZoMatchdayBinding
import com.jalnetix.bundesliga.R
import dranozo.MatchItemData

class MatchAdapter : ListAdapter<MatchItemData, MatchAdapter.MatchViewHolder>(MatchDiffCallback()) {

    private var playerTeamId: String = ""

    fun setPlayerTeamId(playerTeamId: String) {
        this.playerTeamId = playerTeamId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val binding =
            DranoZoMatchdayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
       holder.bind(getItem(position))
    }

    /**
     * Ids are plain positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    inner class MatchViewHolder(private val binding: DranoZoMatchdayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewData: MatchItemData) {
            binding.matchDayDate.apply {
                setVisibleState(viewData.dateVisible)
                text = viewData.dateText
                setTextColor(viewData.dateColor)
            }

            binding.minutesPlayedTextView.text = viewData.minutesPlayed

            binding.matchDayPointsTextView.text = viewData.points

            binding.matchScoreTextView.apply {
                setVisibleState(viewData.scoreVisible)
                text = viewData.scoreText
            }

            binding.matchDayNumberTextView.apply {
                setTextColor(viewData.matchDayNumberColor)
                text = viewData.matchDayNumber
            }

            binding.matchDayPointsTextView.setTextColor(viewData.pointsColor)

            // A positive height shows both the colored and the gradient indicator. Zero or a
            // negative value hides both.
            if (viewData.indicatorHeight > 0) {
                binding.colorIndicator.apply {
                    layoutParams.height = viewData.indicatorHeight
                    // The color filter is applied to the view's current background drawable, which
                    // is then set back on the view.
                    val indicatorBackground = background
                    indicatorBackground.applyColorFilter(viewData.indicatorColor)
                    background = indicatorBackground
                    makeVisible()
                }

                binding.gradientIndicator.apply {
                    makeVisible()
                }
            } else {
                binding.colorIndicator.makeGone()
                binding.gradientIndicator.makeGone()
            }

            // A null resource hides the image. Otherwise the image is set and shown.
            binding.zeroOrLessPointsImage.apply {
                viewData.pointsImageResource?.let {
                    setImageResource(it)
                    makeVisible()
                }
                    ?: makeGone()
            }

            binding.keyEventsLayout.apply {
                // Clearing first is required because a reused holder would otherwise keep adding
                // to the icons from its earlier binds.
                removeAllViews()

                if (viewData.keyEventIcons.isNotEmpty()) {
                    makeVisible()
                    addKeyEventIcons(viewData.keyEventIcons)
                } else {
                    makeGone()
                }
            }
            binding.leftTeamImage.alpha = viewData.leftTeamAlpha
            binding.rightTeamImage.alpha = viewData.rightTeamAlpha
            ImageLoader.loadSvg(binding.leftTeamImage, viewData.leftTeamUrl)
            ImageLoader.loadSvg(binding.rightTeamImage, viewData.rightTeamUrl)
        }

        /**
         * Each icon is a square whose side is app_margin, with a bottom margin of app_half_margin.
         * Every icon is inserted at index 0, so the layout shows the list in reverse order: for
         * [a, b, c], c comes first.
         */
        private fun addKeyEventIcons(keyEventIcons: List<Int>) {
            keyEventIcons.forEach {
                val context = binding.root.context
                val imageView = ImageView(context)
                imageView.setImageDrawable(context.resolveDrawable(it))
                val itemSize = context.getDimenPixelSize(R.dimen.app_margin)
                val params = LinearLayout.LayoutParams(itemSize, itemSize).apply {
                    setMargins(0, 0, 0, context.getDimenPixelSize(R.dimen.app_half_margin))
                }
                imageView.layoutParams = params
                binding.keyEventsLayout.addView(imageView, 0, params)
            }
        }

    }

    class MatchDiffCallback : DiffUtil.ItemCallback<MatchItemData>() {
        /**
         * Items count as the same when their hash codes match, so identity depends on how
         * MatchItemData defines hashCode. An item whose hash changes is diffed as a removal plus
         * an insertion.
         */
        override fun areItemsTheSame(oldItem: MatchItemData, newItem: MatchItemData): Boolean =
            newItem.hashCode() == oldItem.hashCode()

        /**
         * Contents are compared with equals. Any difference rebinds the row.
         */
        override fun areContentsTheSame(oldItem: MatchItemData, newItem: MatchItemData): Boolean =
            newItem == oldItem
    }
}
