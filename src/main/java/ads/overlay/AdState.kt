package ads.overlay

/** MRAID state of an ad's view: shown in place, expanded, resized, or closed. */
enum class AdState {
    DEFAULT,
    EXPANDED,
    RESIZED,
    HIDDEN,
}
