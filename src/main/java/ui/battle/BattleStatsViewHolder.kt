/*
 * Fills one battle stat row with name, description, an optional type icon and the manager's image,
 * and makes the row tappable only when a user is attached.
 */
package ui.battle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.BattleIcons
import app.util.ImageLoader
import app.util.setOnClickAction
import app.ui.binding.BattleItemBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.BattleStatsData

class BattleStatsViewHolder(
    private val binding: BattleItemBinding,
    private val onStatsClicked: (BattleStatsData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: BattleStatsData) {

        binding.nameTextView.text = data.name
        binding.descriptionTextView.text = data.description
        binding.battleImageView.apply {
            val resId = BattleIcons.iconForType(data.type)
            // The icon is hidden rather than left stale when the type has no matching resource,
            // since a recycled view may still show an earlier icon.
            resId?.let {
                setImageResource(it)
            }
            visibility = if (resId != null) View.VISIBLE else View.GONE
        }

        data.user.let { user ->
            val isClickable = user != null
            binding.interactionIconImageView.isEnabled = isClickable
            // The listener is removed for rows without a user so a recycled view does not keep
            // firing for an earlier entry.
            if (isClickable) {
                binding.layout.setOnClickAction { onStatsClicked.invoke(data) }
            } else {
                binding.layout.setOnClickListener(null)
            }
            binding.managerImageView.apply {
                visibility = if (user != null) View.VISIBLE else View.GONE
                user?.let {
                    ImageLoader.loadManagerImage(
                        context,
                        it.id,
                        this,
                        R.drawable.manager_placeholder
                    )
                }
            }
        }
    }
}
