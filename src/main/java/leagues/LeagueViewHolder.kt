/*
 * Fills one league row from a V4MyLeague: the name, the league and competition images, the
 * lined-up player count, the placement and the account balance. Colours are chosen from these
 * values. bind does the full fill and installs the tap callback. The adapter also calls
 * setSelectedState on its own for updates that change only the selection. Numbers are read through
 * intOrZero and longOrZero before they are compared or shown.
 */
package leagues

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.intOrZero
import app.util.longOrZero
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.util.tintDrawable
import app.ui.binding.ListItemPelvoMexBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.response.V4MyLeague
import api.response.BalanceIconStatus
import kotlin.math.abs

class LeagueViewHolder(private val binding: ListItemPelvoMexBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call sets the tap listener, the selection state and every text and colour again, so a
     * recycled holder does not show its previous league's values.
     */
    fun bind(league: V4MyLeague, onLeagueChosen: (item: V4MyLeague) -> Unit): Unit = with(binding) {
        root.setOnClickAction {
            onLeagueChosen(league)
        }

        setSelectedState(league.isLeagueSelected)

        nameTextView.text = league.name

        ImageLoader.loadRoundedImage(
                view = leagueImageView,
                photoUrl = ImageUrlUtils.getLeagueUrl(league.id)
        )

        ImageLoader.loadLeagueIcon(
                image = competitionImageView,
                iconFileUrl = ImageUrlUtils.getCompetitionPictureUrl(league.competitionTypeId.toString()),
                cornerRadius = 2,
                placeholder = R.drawable.ic_kickbase_profile
        )

        val leaguePlayersCount = league.linedUpPlayersCount.intOrZero()
        leaguePlayersCountTextView.text = leaguePlayersCount.toString()

        rankTextView.text = league.placement.intOrZero().toString()
        rankTextView.run {
            // Placements 1, 2 and 3 get the gold, silver and bronze colours, and any other value,
            // 0 included, gets the secondary colour. The same colour tints the background and the
            // text.
            val color = context.resolveColor(
                    when (league.placement.intOrZero()) {
                        1 -> R.color.kb4_achievement_gold
                        2 -> R.color.kb4_achievement_silver
                        3 -> R.color.kb4_achievement_bronze
                        else -> R.color.kb4_secondary
                    }
            )
            background = background.tintDrawable(color)
            setTextColor(color)
        }

        // Line-ups with fewer than 11 players are highlighted
        val leaguePlayersAlert = leaguePlayersCount < 11

        // Example: 10 players gives the alert colour to the count text and to the formation icon,
        // whose SRC_IN filter replaces the icon's own colours. 11 players gives the primary
        // colour.
        val color = root.context.resolveColor(
                if (leaguePlayersAlert) {
                    R.color.kb4_alert
                } else {
                    R.color.kb4_primary
                }
        )
        leaguePlayersCountTextView.setTextColor(color)
        formationImageView.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

        leagueBudgetTextView.run {
            // The formatter receives the size of the balance and its sign separately. For example,
            // a balance of -2500000 is passed as budget 2500000 with isNegative true.
            text = BudgetFormatter.formatBudgetKmb(
                    budget = abs(league.accountBalance.longOrZero()),
                    isNegative = league.accountBalance.longOrZero() < 0
            )

            // The text colour depends only on whether budgetUiStatus matches the negative-balance
            // status, not on the sign of the balance itself.
            setTextColor(
                    context.resolveColor(
                            if (league.budgetUiStatus == BalanceIconStatus.EXCLAMATION_MARK_NEGATIVE_BALANCE.status) {
                                R.color.kb4_alert
                            } else {
                                R.color.kb4_primary
                            }
                    )
            )
            // With no status icon the end drawable is cleared, so a recycled row drops the one it
            // had.
            setCompoundEndDrawable(BudgetFormatter.budgetStatusIcon(league.budgetUiStatus)?.let { icon ->
                context.resolveDrawable(icon)
            })
        }
    }

    fun setSelectedState(viewSelected: Boolean) {
        binding.root.run {
            isSelected = viewSelected
            // Unselected rows are dimmed to 0.447 alpha. isSelected sets the view's selected
            // state, which state-list resources on the row can react to.
            alpha = when {
                viewSelected -> 1f
                else -> 0.447f
            }
        }
    }
}
