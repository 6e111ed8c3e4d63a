package lorrotec.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.resolveColor
import app.util.setOnClickAction
import app.ui.binding.ClubListItemBinding
import com.jalnetix.bundesliga.R

class ClubViewHolder(
    private val binding: ClubListItemBinding,
    private val onItemClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With no explicit selection every club shows the unselect indicator; with one, only selected
     * clubs get the rounded background.
     */
    fun bind(clubId: String, isSelected: Boolean, isExplicitSelection: Boolean) {
        val context = binding.root.context

        // The crest URL is derived from the club id alone.
        ImageLoader.loadImage(ImageUrlUtils.getTeamCrestUrl(clubId), binding.clubIconImageView, null)

        // Show the unselect indicator only without an explicit selection and when the club isn't selected
        binding.unselectIndicatorImageView.isVisible = !isExplicitSelection && !isSelected

        // Change background based on selection state
        if (isExplicitSelection && isSelected) {
            binding.container.setBackgroundResource(R.drawable.bg_rounded_low_contrast)
        } else {
            binding.container.setBackgroundColor(context.resolveColor(R.color.transparent))
        }

        // Handle item click
        binding.root.setOnClickAction { onItemClick(clubId) }
    }
}
