package api.request

/**
 * type may be null; players is required but may be empty.
 */
data class SaveLineUpRequest(
    /**Formation type
     */
    val type: String?,
    /**
     * IDs of the players in the lineup
     */
    val players: List<String?>
)
