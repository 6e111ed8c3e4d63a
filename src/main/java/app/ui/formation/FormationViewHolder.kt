/*
 * Binds one formation row: it sets the label and shows the icon tinted with the same primary color
 * as the text. If resolveDrawable returns null, a null drawable is set and the image shows
 * nothing.
 */
package app.ui.formation

import androidx.recyclerview.widget.RecyclerView
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.tintDrawable
import app.ui.binding.FormationItemBinding
import com.jalnetix.bundesliga.R

class FormationViewHolder(private val binding: FormationItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindFormation(iconId: Int, text: String) {
        val context = binding.root.context
        with(binding) {
            formationLabelTextView.text = text
            val color = resolveColor(context, R.color.kb4_primary)
            formationLabelTextView.setTextColor(color)
            formationIconImageView.setImageDrawable(resolveDrawable(context, iconId)?.let { icon -> icon.tintDrawable(color) })
        }
    }
}
