package tf

interface SquadClickListener {
    fun onPlayerClick(imageUrl: String?)
}
