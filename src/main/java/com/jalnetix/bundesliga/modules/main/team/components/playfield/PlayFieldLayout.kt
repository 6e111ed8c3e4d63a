/*
 * Lays out an eleven-slot lineup on a pitch and keeps its lock state and match-day countdown.
 * setLineup picks a formation and turns players into an id array indexed by lineup order.
 * setLeaguePlayers supplies the pool those ids are looked up in. Both calls rebuild the goalkeeper
 * at slot 0, then defenders, midfielders and forwarders over consecutive index ranges, but only
 * once a formation exists. setConfiguration locks the lineup if the match day has started and
 * starts two timers that lock it on expiry. Slot taps go to a PlayFieldListener.
 */
package com.jalnetix.bundesliga.modules.main.team.components.playfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import api.response.UserV4 as User
import config.ConfigurationResponse
import app.ui.binding.PlayFieldLayoutBinding
import formation.FormationType
import lineup.PlayerListUtils
import player.Player
import position.PlayerPosition
import slot.PlayFieldListener
import slot.PlayerSlotClickListener
import slot.PlayerSlotView
import timer.TimerFinishedListener
import util.ViewUtils
import util.DateFormatter
import helpers.DimenUtils
import util.StringUtils

class PlayFieldLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), PlayerSlotClickListener {

    private lateinit var binding: PlayFieldLayoutBinding
    /**
     * Receives slot taps relayed by onPlayerClick; while it is null, they are dropped.
     */
    private var listener: PlayFieldListener? = null

    /**
     * Read by isLineUpLocked and changed only through setLineUpLocked, which also toggles the
     * locked and unlocked views.
     */
    private var lineUpLocked = false
    /**
     * Decides how the id slots split into rows; assigning it directly does not rebuild the rows,
     * while setLineup sets it and then refreshes.
     */
    var teamFormation: FormationType? = null
    /**
     * Slot ids by lineup order: eleven entries after setLineup, null where no player has that
     * order.
     */
    private val playerIds = ArrayList<String?>()
    /**
     * Pool searched by id for each slot; a slot whose id is not found here stays unbound.
     */
    private val leaguePlayers = ArrayList<Player>()

    init {
        initViews(context)
    }

    /**
     * The argument only matters when it is 6, which gives 0; otherwise the width left after 16dp
     * of margin and five 54dp slots is divided by 20. Example: 1080px at 3px per dp gives (1080 -
     * 48 - 810) / 20 = 11px, set on both sides of every slot in the row.
     */
    private fun calculateSpacing(forwarders: Int): Int {
        return if (forwarders == 6) {
            0
        } else {
            // consider total padding + margins
            val totalWidth = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(16) - DimenUtils.dpToPx(54) * 5
            totalWidth / 20
        }
    }

    private fun initViews(context: Context) {
        binding = PlayFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Each timer locks the lineup when it finishes; see the nested listener classes.
        binding.pitchTimer.timerListener = PitchTimerListener(binding, this)
        binding.lineupTimer.timerListener = LineupTimerListener(binding, this)
    }

    private fun setDefenders(user: User) {
        this.binding.defendersLayout.removeAllViews()

        val midfielders = teamFormation?.midfielders ?: 0
        val forwarders = teamFormation?.forwarders ?: 0
        // This takes whatever the other two rows leave, goalkeeper slot included, so the loop
        // starts at 1. Example: eleven ids with 4 midfielders and 2 forwarders give 11 - 2 - 4 =
        // 5, so slots 1 to 4 are defenders.
        val defenders = this.playerIds.size - forwarders - midfielders
        val marginStart = calculateSpacing(defenders - 1)
        for (i in 1 until defenders) {
            val view = PlayerSlotView(context)
            view.itemPosition = i
            view.listener = this
            view.playerType = PlayerPosition.DEFENDER
            view.setPadding(marginStart, 0, marginStart, 0)

            val id = if (this.playerIds.size > i) this.playerIds[i] else null
            if (StringUtils.isNotEmpty(id)) {
                // compare id
                val player = this.leaguePlayers.firstOrNull { StringUtils.areEqual(id, it.id) }
                if (player != null) {
                    view.bind(player, user)
                }
            }

            this.binding.defendersLayout.addView(view)
        }
    }

    private fun setForwarders(user: User) {
        this.binding.forwardersLayout.removeAllViews()

        val defenders = teamFormation?.defenders ?: 0
        val midfielders = teamFormation?.midfielders ?: 0
        // Here forwarders is the first forward slot index, one past the goalkeeper, the defenders
        // and the midfielders. Example: 4 defenders and 4 midfielders start the row at 9, so with
        // eleven ids slots 9 and 10 are forwards.
        val forwarders = defenders + 1 + midfielders
        val forwardersSize = this.playerIds.size
        // The row size is passed in, so a row of 6 forwards gets no padding.
        val marginStart = calculateSpacing(forwardersSize - forwarders)
        for (i in forwarders until forwardersSize) {
            val view = PlayerSlotView(context)
            view.itemPosition = i
            view.listener = this
            view.playerType = PlayerPosition.FORWARD
            view.setPadding(marginStart, 0, marginStart, 0)

            val id = if (this.playerIds.size > i) this.playerIds[i] else null
            if (!StringUtils.isEmpty(id)) {
                // compare id
                val player = this.leaguePlayers.firstOrNull { StringUtils.areEqual(id, it.id) }
                if (player != null) {
                    view.bind(player, user)
                }
            }

            this.binding.forwardersLayout.addView(view)
        }
    }

    private fun setGoalkeeper(user: User) {
        this.binding.goalkeeperLayout.removeAllViews()

        // The player whose id equals the id in slot 0 is looked up in leaguePlayers and bound,
        // provided the list holds a goalkeeper. This slot gets no side padding.
        val goalkeeper = PlayerListUtils.findGoalkeeper(this.leaguePlayers)
        val view = PlayerSlotView(context)
        view.listener = this
        view.itemPosition = 0
        view.playerType = PlayerPosition.GOALKEEPER

        // Slot 0 stays empty when setLineup gave no player lineup order 0.
        val id = if (this.playerIds.isNotEmpty()) this.playerIds[0] else null
        if (goalkeeper != null && !StringUtils.isEmpty(id)) {
            // compare id
            val player = this.leaguePlayers.firstOrNull { StringUtils.areEqual(id, it.id) }
            if (player != null) {
                view.bind(player, user)
            }
        }

        this.binding.goalkeeperLayout.addView(view)
    }

    private fun setMidfielders(user: User) {
        this.binding.midfieldersLayout.removeAllViews()

        val defenders = teamFormation?.defenders ?: 0
        val forwarders = teamFormation?.forwarders ?: 0
        // midfielders here is the first midfield slot, right after the goalkeeper and the
        // defenders, and midfieldersSize is one past the last. Example: 4 defenders and 2
        // forwarders over eleven ids give slots 5 to 8.
        val midfielders = defenders + 1
        val midfieldersSize = this.playerIds.size - forwarders
        val marginStart = calculateSpacing(midfieldersSize - midfielders)
        for (i in midfielders until midfieldersSize) {
            val view = PlayerSlotView(context)
            view.itemPosition = i
            view.listener = this
            view.playerType = PlayerPosition.MIDFIELD
            view.setPadding(marginStart, 0, marginStart, 0)

            val id = if (this.playerIds.size > i) this.playerIds[i] else null
            if (!StringUtils.isEmpty(id)) {
                // compare id
                val player = this.leaguePlayers.firstOrNull { StringUtils.areEqual(id, it.id) }
                if (player != null) {
                    view.bind(player, user)
                }
            }

            this.binding.midfieldersLayout.addView(view)
        }
    }

    private fun applyLeagueType(leagueData: LeagueData) {
        val isChampionship = leagueData.isChampionshipTypeOfChallenge
        val isChallenge = leagueData.isChallengeTypeOfLeague

        binding.pitchImage.setImageResource(if (isChampionship) R.drawable.lineup else R.drawable.pitch)
        // The reset control shows only for a challenge league that is not a championship
        // challenge.
        binding.resetPlayersContainer.visibility = if (!isChampionship && isChallenge) View.VISIBLE else View.GONE
        binding.lineUpLockContainer.visibility = if (isChampionship) View.GONE else View.VISIBLE
        binding.championshipHeader.visibility = if (isChampionship) View.VISIBLE else View.GONE
        binding.championshipInfo.visibility = if (isChampionship) View.VISIBLE else View.GONE

        // The championship image is drawn edge to edge; the plain pitch gets 8dp on each side.
        val padding = if (isChampionship) 0 else DimenUtils.dpToPx(8)
        binding.pitchImage.setPadding(padding, 0, padding, 0)
    }

    private fun refreshPlayers() {
        // Without a formation the rows cannot be sized, so calling setLeaguePlayers before
        // setLineup leaves the rows as they are.
        if (this.teamFormation == null) {
            // unable to refresh
            return
        }

        // A signed-in user is required here; the non-null assertion throws when the user manager
        // has none. Each set method removes every slot view in its row and creates it again.
        val user = App.instance.component.getUserManager().getUser()!!
        this.setGoalkeeper(user)
        this.setDefenders(user)
        this.setMidfielders(user)
        this.setForwarders(user)
    }

    /**
     * The footer and header labels both show count against 11, and the ok background applies only
     * at exactly 11.
     */
    fun setActivePlayers(count: Int) {
        this.binding.playersCount.text = String.format(resources.getString(R.string.kb3_lined_up_format), count, 11)
        this.binding.playersCount.setBackgroundResource(if (count == 11) {
            R.drawable.team_players_count_ok
        } else {
            R.drawable.team_players_count_not_ok
        })

        this.binding.headerPlayersCount.text = String.format(resources.getString(R.string.kb3_lined_up_format), count, 11)
        this.binding.headerPlayersCount.setBackgroundResource(if (count == 11) {
            R.drawable.team_players_count_ok
        } else {
            R.drawable.team_players_count_not_ok
        })
    }

    fun setAutocompleteEnabled(isEnabled: Boolean) {
        // Half transparency marks the button as unavailable, in addition to disabling its clicks.
        this.binding.autocompleteButton.alpha = if (isEnabled) 1F else 0.5F
        this.binding.autocompleteButton.isEnabled = isEnabled
    }

    fun setAutocompleteLineupListener(listener: OnClickListener) {
        this.binding.autocompleteButton.setOnClickListener(listener)
    }

    fun setConfiguration(response: ConfigurationResponse) {
        val currentDate = DateFormatter.currentTimeMillis()
        // Only the configuration for the user's current competition counts; with no match or no
        // live match-day start date, the lock state and timers stay as they were.
        val config = response.configurations?.firstOrNull {
            it.competitionId == App.instance.component.getUserManager().getCompetitionId()
        }
        val matchDayStartDate = config?.liveMatchDayStartDate
        if (matchDayStartDate != null) {
            val matchDayStartDateValue = DateFormatter.parseDateToMillis(matchDayStartDate)
            this.setLineUpLocked(currentDate > matchDayStartDateValue)

            // Remaining time in whole seconds, truncated: a start 90,500 ms away gives 90. Once
            // the start has passed, the value is negative and the line above has already locked
            // the lineup.
            val secsToRun = ((matchDayStartDateValue - currentDate) / 1000).toInt()
            this.binding.pitchTimer.setTimeToRunInSecs(secsToRun)
            this.binding.pitchTimer.restart()
            // Both timers get the same duration, and whichever finishes calls
            // setLineUpLocked(true).
            this.binding.lineupTimer.setTimeToRunInSecs(secsToRun)
            this.binding.lineupTimer.restart()
        }
    }

    fun setLeagueTypeBasedOn(leagueData: LeagueData) {
        this.applyLeagueType(leagueData)
    }

    /**
     * Replaces the pool and rebuilds the rows, so the slot ids already set are bound against the
     * new players.
     */
    fun setLeaguePlayers(players: List<Player>) {
        this.leaguePlayers.clear()
        this.leaguePlayers.addAll(players)
        this.refreshPlayers()
    }

    /**
     * Returns the backing list, which later setLeaguePlayers calls refill in place.
     */
    fun getLeaguePlayers(): List<Player> {
        return this.leaguePlayers
    }

    /**
     * Locking shows the locked container and label and hides the unlocked container, the header
     * count and the lineup actions; unlocking reverses each one.
     */
    fun setLineUpLocked(isLocked: Boolean) {
        this.lineUpLocked = isLocked
        this.binding.lockedContainer.visibility = if (this.lineUpLocked) View.VISIBLE else View.GONE
        this.binding.unlockedContainer.visibility = if (this.lineUpLocked) View.GONE else View.VISIBLE
        this.binding.lockedLabel.visibility = if (this.lineUpLocked) View.VISIBLE else View.GONE
        this.binding.headerPlayersCount.visibility = if (this.lineUpLocked) View.GONE else View.VISIBLE
        this.binding.lineUpActions.visibility = if (this.lineUpLocked) View.GONE else View.VISIBLE
    }

    fun setLineUpLockAlpha(alpha: Float) {
        // Inverts the given alpha: 0.3 leaves the lock container at 0.7, and 1 makes it fully
        // transparent.
        this.binding.lineUpLockContainer.alpha = 1 - alpha
    }

    fun setLineup(type: String?, players: ArrayList<Player>) {
        // FormationType.from may give null, in which case refreshPlayers builds nothing.
        this.teamFormation = FormationType.from(type)

        this.playerIds.clear()
        val fieldSize = 11
        val playerIdsArray = arrayOfNulls<String>(fieldSize)
        for (player in players.filter { it.lineupOrder != null }) {
            // lineupOrder must lie in 0 to 10 or the array write throws, and two players with the
            // same order leave the later one's id in the slot. Example: lineupOrder 3 puts that id
            // at index 3, a defender slot with 4 defenders.
            playerIdsArray[player.lineupOrder!!] = player.id
        }

        // The ids are stored before the refresh because the refresh reads them.
        this.playerIds.addAll(playerIdsArray)
        this.refreshPlayers()
    }

    fun setListener(listener: PlayFieldListener) {
        this.listener = listener
    }

    fun setOverlayBackground(color: Int) {
        this.binding.overlay.setBackgroundColor(ViewUtils.getColor(context, color))
    }

    fun setResetPlayersListener(listener: OnClickListener) {
        // The same listener goes on both the container and the button, so a tap on either triggers
        // it.
        this.binding.resetPlayersContainer.setOnClickListener(listener)
        this.binding.resetPlayersButton.setOnClickListener(listener)
    }

    /**
     * Every slot view built by the set methods has this layout as its listener, so taps pass the
     * type, player and slot index outward.
     */
    override fun onPlayerClick(type: PlayerPosition?, player: Player?, position: Int) {
        this.listener?.onPlayerSlotClick(type, player, position)
    }

    /**
     * Null until setLineup produces a formation.
     */
    fun getFormationType(): String? {
        return this.teamFormation?.title
    }

    /**
     * The backing id list, where nulls mark empty slots.
     */
    fun getPlayersIds(): List<String?> {
        return this.playerIds
    }

    fun isLineUpLocked(): Boolean {
        return this.lineUpLocked
    }

    class PitchTimerListener(private val binding: PlayFieldLayoutBinding,
                             private val layout: PlayFieldLayout) : TimerFinishedListener {

        /**
         * Cancels its own timer and locks the lineup; LineupTimerListener does the same for the
         * lineup timer.
         */
        override fun onTimerFinished() {
            this.binding.pitchTimer.cancelTimer()
            this.layout.setLineUpLocked(true)
        }
    }

    class LineupTimerListener(private val binding: PlayFieldLayoutBinding,
                              private val layout: PlayFieldLayout) : TimerFinishedListener {

        override fun onTimerFinished() {
            this.binding.lineupTimer.cancelTimer()
            this.layout.setLineUpLocked(true)
        }
    }
}
