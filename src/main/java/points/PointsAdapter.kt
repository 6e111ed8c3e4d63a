package points

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.modules.main.live.paywall.reward.PointsScreenshotView
import live.LivePlayer

/** The lined-up players of a live match day, each with his points (in a challenge) or what they earn (in a league). */
class PointsAdapter : RecyclerView.Adapter<PointsAdapter.Holder>() {
    class Holder(val view: PointsScreenshotView) : RecyclerView.ViewHolder(view)

    private val players = ArrayList<LivePlayer>()
    private var challengeMode = false

    fun setDataSource(list: List<LivePlayer>) {
        players.clear()
        players.addAll(list)
        notifyDataSetChanged()
    }

    fun setChallengeMode(challengeMode: Boolean) {
        this.challengeMode = challengeMode
    }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(PointsScreenshotView(parent.context, null).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.setGameMode(challengeMode)
        // A point is worth 1000 € in a league, as the other live views count it.
        holder.view.bindData(players[position], 1000f)
    }
}
