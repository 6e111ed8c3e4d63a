/*
 * Binds one recommended league row: league image, league and competition names, up to four
 * overlapping manager avatars and a "+count" label. The row is clickable only when it carries a
 * non-blank league id.
 */
package onboarding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.resolveColor
import app.util.setOnClickAction
import app.model.RecommendedLeagueData
import app.ui.binding.RecommendedLeagueBinding
import com.jalnetix.bundesliga.R

class LeagueViewHolder(private val binding: RecommendedLeagueBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Caps the avatars shown and also sets their elevations, so the first avatar sits highest.
     */
    private val maxImages = 4

    /**
     * orEmpty only guards the type; bind installs this listener only for non-blank ids.
     */
    private fun onLeagueClick(onItemClick: (leagueId: String) -> Unit, data: RecommendedLeagueData) {
        onItemClick(data.leagueId.orEmpty())
    }

    private fun createImageView(imageElevation: Int): ImageView {
        return ImageView(binding.root.context).apply {
            elevation = imageElevation.toFloat()
        }
    }

    /**
     * Clears old avatars first because holders are recycled. For index i the elevation is 4 - i,
     * giving 4, 3, 2, 1, so earlier avatars draw on top. Six ids still show four images, and a
     * null or empty list leaves the layout empty.
     */
    private fun bindManagerImages(managerIds: ArrayList<String>?) {
        binding.managerImagesLayout.removeAllViews()
        if(!managerIds.isNullOrEmpty()) {
            for (managerIdIndex in 0 until managerIds.size.coerceAtMost(maxImages)) {
                val imageView = createImageView(maxImages - managerIdIndex)
                binding.managerImagesLayout.addView(imageView)
                val url = ImageUrlUtils.getManagerAvatarUrl(managerIds[managerIdIndex])
                val placeholderRes = R.drawable.ic_player_profile_base
                val borderSize = imageView.context.resources.getDimension(R.dimen.league_preview_manager_image_border)
                val borderColor = imageView.context.resolveColor(R.color.kb4_background)
                ImageLoader.loadBorderedImage(
                        url,
                        imageView,
                        placeholderRes,
                        borderSize,
                        borderColor)
                (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                    if (managerIdIndex != 0) {
                        marginStart = -imageView.context.resources.getDimensionPixelSize(R.dimen.recommended_league_preview_manager_image_distance)
                    } else {
                        marginStart = 0
                    }
                    val size = imageView.context.resources.getDimensionPixelSize(R.dimen.recommended_league_preview_manager_image_size)
                    width = size
                    height = size
                }
            }
        }
    }

    /**
     * A null or blank id clears the listener, so a recycled row does not keep the previous
     * league's click. The count label prefixes a plus sign, e.g. 12 becomes "+12".
     */
    fun bind(data: RecommendedLeagueData, onItemClick: (leagueId: String) -> Unit) {
        if(!data.leagueId.isNullOrBlank()) {
            binding.root.setOnClickAction { onLeagueClick(onItemClick, data) }
        } else {
            binding.root.setOnClickListener(null)
        }
        ImageLoader.loadRoundedImage(
                binding.leagueImage,
                ImageUrlUtils.getLeagueUrl(data.leagueId),
                R.drawable.ic_league_switch_placeholder)
        ImageLoader.loadImageWithCallback(binding.leagueImage.context,
                ImageUrlUtils.getLeagueUrl(data.leagueId),
                R.drawable.ic_league_switch_placeholder,
                binding.leagueImage)
        binding.leagueNameText.setText(data.leagueName)
        binding.competitionNameText.setText(data.competitionName)
        bindManagerImages(data.managerIds)
        binding.managersCountText.setText("+${data.managerCount}")
    }
}
