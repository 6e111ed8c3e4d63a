/*
 * Puts one button for each KeyboardButtonType into a RecyclerView, building the list once at
 * construction. Each view holder is inflated from the button binding, bound by position, and hands
 * taps back through the caller's onClick lambda.
 */
package keyboard

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.KeyboardButtonBinding

internal class KeyboardAdapter(
    private val onClick: (KeyboardButtonType) -> Unit
) : RecyclerView.Adapter<KeyboardButtonViewHolder>() {

    /**
     * Follows the enum's declaration order, so reordering the entries moves the buttons; only
     * EMPTY starts disabled.
     */
    private var buttons: List<KeyboardButton> = KeyboardButtonType.values()
        .map { type -> KeyboardButton(type, type != KeyboardButtonType.EMPTY) }
        .toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyboardButtonViewHolder {
        val binding = KeyboardButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KeyboardButtonViewHolder(binding)
    }

    override fun getItemCount(): Int = buttons.size

    override fun onBindViewHolder(holder: KeyboardButtonViewHolder, position: Int) {
        holder.bind(button = buttons[position], onClick = onClick)
    }
}
