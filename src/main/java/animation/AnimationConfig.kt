package animation

/**
 * Where the ranking rows' looping Lottie animations start: the progress (0..1) set before the
 * moving dots resume, so they begin at the start rather than where a previous run stopped.
 */
object AnimationConfig {
    fun startProgress(): Float = 0f
}
