package app.evnezo

/**
 * Status of a match as built by EvneZoViewModel: a title (e.g. "Live", "Today"), a value (score
 * or kick-off time) and whether it is shown highlighted. The defaults stand for "no status".
 */
data class StatusLabel(
    val title: String? = null,
    val value: String? = null,
    val highlighted: Boolean = false,
)
