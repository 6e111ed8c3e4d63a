/*
 * Binds one battle user row: name, manager image, points text, placement number and a click that
 * reports the user's id. bindPlacement decorates the top three placements with a laurel background
 * and the primary text color and resets any other placement to the plain look.
 */
package ui.battle

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.enums.Placement
import app.model.BattleDetailUserData
import app.ui.binding.BattleDetailUserBinding
import com.jalnetix.bundesliga.R

class BattleUserViewHolder(
    private val binding: BattleDetailUserBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind recolors the text, so later binds can restore the
     * layout's own colors.
     */
    private val defaultPlacementTextColors = binding.placementTextView.textColors

    fun bind(data: BattleDetailUserData, onItemClicked: (userId: String) -> Unit) {
        binding.apply {
            nameTextView.text = data.user.name

            // Manager image
            userImageView.apply {
                ImageLoader.loadManagerImage(context, data.user.id, this, R.drawable.manager_placeholder)
            }

            pointsTextView.text = data.value

            val position = data.placement

            bindPlacement(position, placementTextView)

            container.setOnClickAction {
                onItemClicked(data.user.id)
            }
        }
    }

    private fun bindPlacement(placement: Int, placementTextView: TextView) {
        // bind passes binding's own placementTextView, so the parameter and the field name the
        // same view.
        binding.placementTextView.text = placement.toString()
        // The enum's placement values are one lower than the shown placement
        when (placement -1) {
            // All three top places share the same laurel and color.
            Placement.FIRST.placement -> {
                placementTextView.background = resolveDrawable(binding.root.context, R.drawable.ic_placement_laurel)
                binding.placementTextView.setTextColor(resolveColor(binding.root.context, R.color.kb4_primary))
            }
            Placement.SECOND.placement -> {
                placementTextView.background = resolveDrawable(binding.root.context, R.drawable.ic_placement_laurel)
                binding.placementTextView.setTextColor(resolveColor(binding.root.context, R.color.kb4_primary))
            }
            Placement.THIRD.placement -> {
                placementTextView.background = resolveDrawable(binding.root.context, R.drawable.ic_placement_laurel)
                binding.placementTextView.setTextColor(resolveColor(binding.root.context, R.color.kb4_primary))
            }
            else -> {
                // Resetting both background and color is needed because a recycled row may still
                // carry the laurel styling from an earlier top placement.
                placementTextView.background = null
                binding.placementTextView.setTextColor(defaultPlacementTextColors)
            }
        }
    }
}
