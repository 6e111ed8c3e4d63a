package leaguesettings

/** Receives the new name that ChangeLeagueNameDialogFragment confirms; empty names are not passed on. */
interface LeagueNameListener {
    fun onLeagueNameChanged(newName: String)
}
