package ad.sdk

/**
 * Reordering entries changes their ordinals; UNKNOWN is kept as the last entry.
 */
enum class RenderType {

    PUBLISHER,

    API_RAW,

    API_SCALED,

    CONTAINER,

    /**
     * Render type is unknown.
     */
    UNKNOWN
}
