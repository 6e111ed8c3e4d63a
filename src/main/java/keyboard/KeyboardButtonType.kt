/*
 * Defines the keypad keys, each with a label string resource and the digit it enters.
 */
package keyboard

import androidx.annotation.StringRes
import com.jalnetix.bundesliga.R

internal enum class KeyboardButtonType(
    @StringRes val displayResource: Int,
    val value: Int
) {
    ONE(R.string.keyboard_button_one, 1),
    TWO(R.string.keyboard_button_two, 2),
    THREE(R.string.keyboard_button_three, 3),
    FOUR(R.string.keyboard_button_four, 4),
    FIVE(R.string.keyboard_button_five, 5),
    SIX(R.string.keyboard_button_six, 6),
    SEVEN(R.string.keyboard_button_seven, 7),
    EIGHT(R.string.keyboard_button_eight, 8),
    NINE(R.string.keyboard_button_nine, 9),
    /**
     * EMPTY and DELETE share the value -1, so value alone cannot tell them apart.
     */
    EMPTY(R.string.keyboard_button_empty, -1),
    ZERO(R.string.keyboard_button_zero, 0),
    /**
     * The zero label resource is never read, because the view holder shows an icon instead of text
     * for DELETE.
     */
    DELETE(0, -1)
}
