package callbacks

/** Told when a manager's level flag is tapped. */
fun interface FlagClickListener {
    fun onFlagClick()
}
