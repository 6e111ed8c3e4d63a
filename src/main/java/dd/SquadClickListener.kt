package dd

interface SquadClickListener {
    fun openTeam(teamId: String?)
}
