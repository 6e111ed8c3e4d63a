/*
 * Shows the user's challenges in a hub list, giving each holder the element size, whether to show
 * a menu, and the menu and choice callbacks. Rows are replaced wholesale by setChallenges, dropped
 * one at a time by removeChallenge, and patched in place by updateChallenge, each with the
 * matching RecyclerView notification.
 */
package app.challenge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.data.model.MyChallenge
import app.ui.binding.ChallengeHubItemBinding
import mivefen.MyChallengeViewHolder

/**
 * The defaults give a size pair of (-1, -1), a menu callback that ignores its argument and a
 * visible menu, so only onChallengeChosen must be given.
 */
class ChallengeHubAdapter(
    private val elementSize: Pair<Int, Int> = Pair(-1, -1),
    private val onChallengeHubItemMenuClicked: (Triple<String, String, String>) -> Unit = { _ -> },
    private val onChallengeChosen: (MyChallenge) -> Unit,
    private val shouldShowMenu: Boolean = true
) : RecyclerView.Adapter<MyChallengeViewHolder>() {

    private val challenges: ArrayList<MyChallenge> = arrayListOf()

    override fun onBindViewHolder(holder: MyChallengeViewHolder, position: Int) {
        val challenge = challenges[position]
        holder.bind(
            challenge = challenge,
            elementSize = elementSize,
            shouldShowMenu = shouldShowMenu,
            onMenuClicked = onChallengeHubItemMenuClicked,
            onChallengeChosen = onChallengeChosen
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyChallengeViewHolder {
        val binding = ChallengeHubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyChallengeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return challenges.size
    }

    fun removeChallenge(challengeId: String) {
        // The given id is compared with each item's leagueId, ignoring case; only the first match
        // is removed, and nothing happens when none matches.
        val item = challenges.find { it.leagueId.equals(challengeId, ignoreCase = true) }
        if (item != null) {
            val position = challenges.indexOf(item)
            challenges.remove(item)
            notifyItemRemoved(position)
        }
    }

    fun setChallenges(challenges: List<MyChallenge>) {
        this.challenges.clear()
        this.challenges.addAll(challenges)
        notifyDataSetChanged()
    }

    fun updateChallenge(
        leagueId: String?,
        competitionId: String?,
        remainingBudget: Long?,
        linedUpPlayersCount: Int?
    ) {
        // Both ids must be equal, so a null id matches only items whose field is also null.
        val item = challenges.find { it.leagueId == leagueId && it.competitionId == competitionId }
        if (item != null) {
            val position = challenges.indexOf(item)
            // The stored object is changed in place; a null argument keeps the current value, and
            // the Long budget is narrowed to Int before storing.
            remainingBudget?.let { item.accountBalance = it.toInt() }
            linedUpPlayersCount?.let { item.linedUpPlayersCount = it }
            notifyItemChanged(position)
        }
    }
}
