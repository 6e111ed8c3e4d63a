/*
 * Holds one general settings row with its text and display flags.
 */
package settings.general

data class GeneralSettingsData(
    val itemId: Int,
    val title: String,
    val description: String?,
    val isDescriptionAvailable: Boolean,
    val hasSwitch: Boolean
)
