/*
 * Renders one keypad key. It clears the recycled views, then shows either a text label or the
 * delete icon with a matching card colour. It then sets clickability and routes the click to the
 * caller's lambda with the key type.
 */
package keyboard

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KeyboardButtonBinding
import com.jalnetix.bundesliga.R
import app.util.makeInvisible
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnClickAction

internal class KeyboardButtonViewHolder(
    private val binding: KeyboardButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(button: KeyboardButton, onClick: (KeyboardButtonType) -> Unit) {
        binding.apply {
            // Holders are reused across positions, so both views are blanked and hidden before the
            // branch below shows one of them.
            textButton.text = null
            imageButton.setImageDrawable(null)
            textButton.makeInvisible()
            imageButton.makeInvisible()
            if (button.type !== KeyboardButtonType.DELETE) {
                textButton.text = root.resources.getString(button.type.displayResource)
                textButton.makeVisible()
                contentCard.setCardBackgroundColor(root.context.resolveColor(R.color.kb4_secondary))
            } else {
                imageButton.setImageDrawable(itemView.context.resolveDrawable(R.drawable.icon_keyboard_delete))
                contentCard.setCardBackgroundColor(root.context.resolveColor(R.color.kb4_high_contrast))
                imageButton.makeVisible()
            }
            // Runs after the colour set above, so EMPTY ends with the low-contrast background. Its
            // clickability follows isEnabled, which the adapter builds as false.
            if (button.type === KeyboardButtonType.EMPTY) {
                root.isClickable = button.isEnabled
                root.isEnabled = button.isEnabled
                contentCard.setCardBackgroundColor(root.context.resolveColor(R.color.kb4_low_contrast))
            } else {
                root.isClickable = true
                root.isEnabled = true
            }
            // Replaced on every bind so a recycled holder reports the key it now shows, not a
            // previous one.
            root.setOnClickAction { onButtonClick(onClick, button) }
        }
    }

    private fun onButtonClick(onClick: (KeyboardButtonType) -> Unit, button: KeyboardButton) {
        onClick(button.type)
    }
}
