/*
 * Shows a manager's match-day money, rank, league name, name and profile image in a header that
 * inflates its layout into itself when constructed. bindUserData fills every field from a
 * LiveUserData. setPointsAndRank sets the values directly, while animatePointsAndRank counts the
 * money up or down with a ValueAnimator whose frames pass through the companion's
 * updateAnimatedPoints. The mode flags have to be set before they take effect: challenge mode is
 * read only inside bindUserData, and a tap on the image reaches the listener only when
 * manager-overview mode is on and a user id has been bound.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import app.util.ImageLoader
import util.StringUtils
import messaging.ManagerImageClickListener
import app.ui.binding.TeamCenterManagerStatsHeaderBinding
import model.LiveUserData
import helpers.MoneyFormatter
import java.util.Locale

class TeamCenterManagerStatsHeaderView : LinearLayout {

    private val binding: TeamCenterManagerStatsHeaderBinding

    /**
     * Last match-day points given by bindUserData or by either points setter.
     */
    private var points = 0
    /**
     * Scale handed to StringUtils.formatAmount for non-zero scores; both constructors set it to
     * 1000 again.
     */
    private var scale = 1000.0f
    private var challengeMode: Boolean = false
    private var managerOverview: Boolean = false
    private var onManagerImageClickListener: ManagerImageClickListener? = null
    private var userId: String? = null

    constructor(context: Context) : super(context) {
        this.binding = TeamCenterManagerStatsHeaderBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        this.scale = 1000f
        this.setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.binding = TeamCenterManagerStatsHeaderBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        this.scale = 1000f
        this.setupClickListener()
    }

    /**
     * Zero skips formatAmount and gives "0€" with no sign. Any other score is formatted with the
     * scale and ends in "€", and only a positive score gets a "+" in front; a negative score gets
     * no sign added here.
     */
    private fun setPointsText(score: Int) {
        val text = if (score == 0) {
            val format = "%1\$s%2\$s"
            String.format(Locale.getDefault(), format, score, "€")
        } else {
            val points = StringUtils.formatAmount(score, this.scale)
            val locale = Locale.getDefault()
            val format = "%1\$s%2\$s€"
            val sign = if (score > 0) "+" else ""
            String.format(locale, format, sign, points)
        }
        this.binding.moneyText.text = text
    }

    private fun notifyManagerImageClick() {
        val listener = this.onManagerImageClickListener
        // Returns without a callback unless overview mode is on, a listener is registered and a
        // non-empty user id has been bound by bindUserData.
        if (!this.managerOverview || listener == null || (StringUtils.isEmpty(this.userId))) {
            return
        }
        listener.openPlayerProfile(this.userId as String)
    }

    private fun animatePoints(oldPoints: Int, newPoints: Int) {
        ValueAnimator.ofInt(oldPoints, newPoints).apply {
            addUpdateListener { updateAnimatedPoints(this@TeamCenterManagerStatsHeaderView, it) }
            // A step of exactly one point in either direction runs for 500 ms, and any larger step
            // runs for 1500 ms. For example, 10→11 takes 500 ms and 10→40 takes 1500 ms.
            duration = if (newPoints - oldPoints == 1 || newPoints - oldPoints == -1) {
                500L
            } else {
                1500L
            }
            start()
        }
    }

    /**
     * Hides both containers; a later selectTab call shows one of them again.
     */
    fun setEmptyState(isEmpty: Boolean) {
        binding.overviewContainer.isVisible = !isEmpty
        binding.challengeContainer.isVisible = !isEmpty
    }

    fun bindUserData(userData: LiveUserData?) {
        if (userData == null) {
            return
        }

        // Challenge mode hides the money text and the footer, and nothing in this class makes them
        // visible again.
        if (this.challengeMode) {
            binding.moneyText.visibility = View.GONE
            binding.footer.visibility = View.GONE
        }

        userId = userData.userId

        // With no league selected, the first league's name is used and its id is saved as the
        // selected league, so later binds take the else branch. An empty league list falls back to
        // the literal "LEAGUE". getLeagues() must not return null here because of the `!!`.
        val currentSelectedLeagueId = App.instance.dataManager().preferencesHelper().getSelectedLeagueId()
        val leagueName = run {
            if (currentSelectedLeagueId == null) {
                if (App.instance.dataManager().leagueManager().getLeagues()!!.isNotEmpty()) {
                    val firstLeagueName = App.instance.dataManager().leagueManager().getLeagues()[0].name
                    val leagueId = App.instance.dataManager().leagueManager().getLeagueIdByName(firstLeagueName)
                    App.instance.dataManager().preferencesHelper().setSelectedLeagueId(leagueId)
                    firstLeagueName
                } else {
                    "LEAGUE"
                }
            } else {
                App.instance.dataManager().leagueManager().getMyLeagueName(currentSelectedLeagueId)
            }
        }

        // The same matchDayPoints value is shown twice: through MoneyFormatter in pointsText and
        // through setPointsText in moneyText.
        binding.pointsText.text = MoneyFormatter.format(userData.matchDayPoints)
        binding.teamName.text = leagueName.uppercase(Locale.getDefault())
        binding.managerName.text = userData.userName
        points = userData.matchDayPoints

        setPointsText(userData.matchDayPoints)
        ImageLoader.loadProfileImage(this.context, userData.userId, binding.managerImage, R.drawable.ic_player_profile_base)
    }

    fun animatePointsAndRank(matchDayPointsOld: Int, matchDayPoints: Int, rank: Int) {
        // The final value is stored at once, so the field already holds the target while the
        // animation runs. Equal values skip the animation, and the rank is always updated.
        points = matchDayPoints
        if (matchDayPointsOld != matchDayPoints) {
            animatePoints(matchDayPointsOld, matchDayPoints)
        }
        setRankText(rank)
    }

    fun setPointsAndRank(points: Int, rank: Int) {
        this.points = points
        setPointsText(this.points)
        binding.pointsText.text = MoneyFormatter.format(this.points)
        setRankText(rank)
    }

    fun setRankText(rank: Int) {
        // A rank of 3 is shown as "3.".
        binding.rankText.text = String.format(Locale.getDefault(), "%d.", *arrayOf(rank))
    }

    private fun setupClickListener() {
        binding.managerImage.setOnClickListener { onManagerImageClick(this, it) }
    }

    fun setIsChallengeMode(state: Boolean) {
        challengeMode = state
    }

    /** The header's two tabs are its containers: 0 the overview, any other the challenge. */
    fun selectTab(position: Int) {
        binding.overviewContainer.isVisible = position == 0
        binding.challengeContainer.isVisible = position != 0
    }

    /** A single-player league has no table (the table tab is dropped for it), so no rank is shown. */
    fun setSinglePlayerLeague(isSinglePlayerLeague: Boolean) {
        binding.rankText.isVisible = !isSinglePlayerLeague
    }

    fun setIsManagerOverview(state: Boolean) {
        managerOverview = state
    }

    fun setOnManagerImageClickListener(onManagerImageClickListener: ManagerImageClickListener) {
        this.onManagerImageClickListener = onManagerImageClickListener
    }

    private companion object {
        /**
         * Runs on every animation frame and writes the current intermediate value to both texts,
         * keeping them in step.
         */
        private fun updateAnimatedPoints(
            view: TeamCenterManagerStatsHeaderView,
            animator: ValueAnimator
        ) {
            view.setPointsText(animator.animatedValue as Int)
            view.binding.pointsText.text = MoneyFormatter.format(animator.animatedValue as Int)
        }

        private fun onManagerImageClick(
            headerView: TeamCenterManagerStatsHeaderView,
            view: View
        ) {
            headerView.notifyManagerImageClick()
        }

    }

}
