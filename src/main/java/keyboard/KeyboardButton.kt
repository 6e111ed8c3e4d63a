/*
 * Pairs a key type with whether its view is clickable and enabled.
 */
package keyboard

internal data class KeyboardButton(
    val type: KeyboardButtonType,
    var isEnabled: Boolean
)
