package leaguesettings

/**
 * The two choices of ResetLeagueDialogFragment: reset with or without the random budget.
 * isFirstReset tells whether this is the league's first reset.
 */
interface ResetLeagueListener {
    fun onResetWithRandom(isFirstReset: Boolean)
    fun onResetWithoutRandom(isFirstReset: Boolean)
}
