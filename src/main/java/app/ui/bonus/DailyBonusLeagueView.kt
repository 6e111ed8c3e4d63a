/*
 * Shows one league's daily bonus: its name, match day, bonus amount, previous budget and a rounded
 * league image. On request it animates the budget text from the old budget to the league amount
 * while the flipper scrolls. bindLeague must run first, because it stores the league that
 * animateBonus reads.
 */
package app.ui.bonus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.animateBudget
import app.util.animatorListener
import app.util.flipNextScrollUp
import app.util.formatBudgetValue
import app.util.getDimenPixelSize
import app.util.resolveColor
import app.ui.binding.DailyBonusLeagueBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueBonusData
import java.util.Locale

class DailyBonusLeagueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: DailyBonusLeagueBinding = DailyBonusLeagueBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by bindLeague and null until then.
     */
    private var league: LeagueBonusData? = null

    fun animateBonus(onAnimationEnd: () -> Unit) {
        // If no league has been bound, nothing animates and onAnimationEnd is never called.
        league?.let { currentLeague ->
            binding.dailyBonusLeagueViewFlipper.flipNextScrollUp(1000L)
            // Counts from the previous budget (0 when absent) to league.amount over 1000 ms, the
            // same duration as the flipper scroll above. Only the second lambda given to
            // animatorListener runs the caller's callback.
            binding.dailyBonusLeagueBudgetValueTextView.animateBudget(
                duration = 1000,
                amountBefore = currentLeague.budget ?: 0,
                newAmount = currentLeague.amount,
                listener = animatorListener(
                    { },
                    {
                        onAnimationEnd()
                    })
            )
        }
    }

    fun bindLeague(league: LeagueBonusData, isScreenSmall: Boolean) {
        this.league = league
        val context = binding.root.context
        val resources = context.resources

        binding.dailyBonusLeagueNameTextView.text = league.leagueName
        binding.dailyBonusMatchDayTextView.text =
            String.format(Locale.getDefault(), context.getString(R.string.daily_bonus__day), league.day)
        binding.dailyBonusAmountTextView.text = formatBudgetValue(resources.getString(R.string.daily_bonus_format), league.amount.toLong())

        // A missing budget shows as 0. Any budget above 0 is drawn in the primary color, while 0
        // or a negative value gets the alert color.
        val prevBudget = league.budget?.toLong() ?: 0L
        binding.dailyBonusLeagueBudgetValueTextView.text = formatBudgetValue(context.getString(R.string.budget_format), prevBudget)
        if (prevBudget > 0) {
            binding.dailyBonusLeagueBudgetValueTextView.setTextColor(resolveColor(context, R.color.kb4_primary_only_dark))
        } else {
            binding.dailyBonusLeagueBudgetValueTextView.setTextColor(resolveColor(context, R.color.kb4_alert_only_dark))
        }

        // adjust image size depending whether screen is small or normal/large
        val imageView = binding.dailyBonusLeagueImageView
        // Width and height read the same dimension, so the image stays square at either size.
        if (isScreenSmall) {
            imageView.layoutParams.width = context.getDimenPixelSize(R.dimen.daily_bonus_league_image_size_small)
            imageView.layoutParams.height = context.getDimenPixelSize(R.dimen.daily_bonus_league_image_size_small)
        } else {
            imageView.layoutParams.width = context.getDimenPixelSize(R.dimen.daily_bonus_league_image_size_large)
            imageView.layoutParams.height = context.getDimenPixelSize(R.dimen.daily_bonus_league_image_size_large)
        }

        // The URL is built from leagueId, and the placeholder drawable is supplied alongside it.
        // The medium border radius is truncated to whole pixels for the corner rounding.
        ImageLoader.loadRoundedImage(
            binding.dailyBonusLeagueImageView,
            ImageUrlUtils.getLeagueUrl(league.leagueId),
            R.drawable.ic_kb_league_placeholder,
            resources.getDimension(R.dimen.border_radius_medium).toInt()
        )
    }
}
