/*
 * Shows one player's details on a slide page. newInstance stores the player and a position index
 * in the fragment arguments, and onCreate reads them back into fields. onCreateView inflates the
 * binding, and onViewCreated fills it through bindPlayer. The binding must exist before bindPlayer
 * runs, and the lifecycle order provides that.
 */
package com.jalnetix.bundesliga.ui.game.league.join.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnetix.bundesliga.R
import app.ui.binding.TeamSlideFragmentBinding
import app.model.NewPlayersData
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.getPositionShortName

class PlayerDetailFragment : Fragment() {
    private var player: NewPlayersData? = null
    private var position: Int = 0

    private lateinit var binding: TeamSlideFragmentBinding

    private fun loadArguments() {
        // When the key is missing or holds another type, the is-check fails and player stays null,
        // so bindPlayer later leaves every view untouched.
        val extraPlayer = arguments?.getSerializable("player")
        if (extraPlayer is NewPlayersData) {
            player = extraPlayer
        }
        // Both a missing key and missing arguments give 0.
        position = arguments?.getInt("position") ?: 0
    }

    private fun bindPlayer(player: NewPlayersData?) {
        val context = binding.root.context
        player?.let {
            binding.nameText.text = player.name
            // A null position falls back to 1 before it is turned into the short label.
            binding.positionText.text = context.getPositionShortName(player.position?: 1)
            binding.shirtNumText.text = player.shirtNumber.toString()
            binding.clubNameText.text = player.teamName
            binding.averagePointsText.text = getString(R.string.player_points_format, player.averagePoints)
            binding.marketValueText.text = getString(R.string.market_value_format, player.marketValue)
            val teamPlaceholder = ImageUrlUtils.getTeamUrl(player.teamId.toString())
            val playerUrl = ImageUrlUtils.getPlayerImageUrl(player.playerId.toString())
            ImageLoader.loadPhotoWithPermission(context, playerUrl, teamPlaceholder, binding.playerImage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TeamSlideFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPlayer(player)
    }

    companion object Factory {
        /**
         * The values go into the arguments Bundle, not into constructor parameters, because the
         * framework keeps arguments when it re-creates the fragment.
         */
        fun newInstance(player: NewPlayersData, position: Int) : PlayerDetailFragment {
            val fragment = PlayerDetailFragment()
            val arguments = Bundle().also {
                it.putSerializable("player", player)
                it.putInt("position", position)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
