/*
 * Shows one statistic category of a team comparison as a row. It inflates its layout into itself,
 * and bindStatistic fills in the title and both values, then marks the larger value with a winner
 * indicator and the challenge colour.
 */
package app.league.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util.makeVisible
import app.util.resolveColor
import app.ui.binding.ChallengeStatisticsBinding
import com.jalnetix.bundesliga.R
import java.util.Locale

class TeamStatisticView : LinearLayout {

    private val binding: ChallengeStatisticsBinding

    /**
     * Both shorter constructors chain to the three-argument one, so the binding is inflated
     * whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        binding = ChallengeStatisticsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindStatistic(title: String?, first: Long?, second: Long?) {
        binding.apply {
            groupStatisticLabelTextView.text = title
            // Values are formatted with locale grouping, e.g. 1500 as "1,500" in an English
            // locale.
            firstGroupStatisticValueTextView.text = String.format(Locale.getDefault(), "%,d",
                first)
            secondGroupStatisticValueTextView.text = String.format(Locale.getDefault(), "%,d",
                second)

            // Nulls compare as 0, and on equal values neither side is marked. Nothing here hides
            // an indicator or resets a colour; bindStatistics creates a fresh view for each row.
            when {
                (first ?: 0L) > (second ?: 0L) -> {
                    firstGroupWinnerIndicatorImageView.makeVisible()
                    context?.let { ctx ->
                        firstGroupStatisticValueTextView.setTextColor(
                            ctx.resolveColor(R.color.kb4_challenge_color)
                        )
                    }
                }
                (second ?: 0L) > (first ?: 0L) -> {
                    secondGroupWinnerIndicatorImageView.makeVisible()
                    context?.let { ctx ->
                        secondGroupStatisticValueTextView.setTextColor(
                            ctx.resolveColor(R.color.kb4_challenge_color)
                        )
                    }
                }
                else -> Unit
            }
        }
    }

}
