/*
 * Binds one formation row, coloring its label and icon the same way depending on whether it is the
 * current formation.
 */
package lorrotec.ui

import androidx.recyclerview.widget.RecyclerView
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.ui.binding.FormationItemBinding
import com.jalnetix.bundesliga.R

class FormationViewHolder(
    private val binding: FormationItemBinding,
    private val onNewFormationClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(icon: Int, label: String, isCurrentFormation: Boolean) {
        val context = binding.root.context
        binding.formationLabelTextView.text = label

        // One color resource serves both the text and the icon tint, so the current row shows
        // kb4_primary in both places.
        val textColorRes =  if (isCurrentFormation) R.color.kb4_primary else R.color.kb4_secondary

        binding.formationLabelTextView.setTextColor(context.resolveColor(textColorRes))

        // If the icon cannot be resolved, null is passed on and the image view is cleared.
        val tintedIcon = context.resolveDrawable(icon)
            ?.tintDrawable(context.resolveColor(textColorRes))

        binding.formationIconImageView.setImageDrawable(tintedIcon)

        // Clicking the current formation does nothing; any other row reports its label.
        binding.root.setOnClickAction {
            if (!isCurrentFormation) {
                onNewFormationClicked(label)
            }
        }
    }
}
