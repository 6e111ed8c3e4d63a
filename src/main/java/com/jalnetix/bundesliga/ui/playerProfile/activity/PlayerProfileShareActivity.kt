/*
 * Renders a player's stats card from JSON passed in the launching intent, captures that card as a
 * JPEG and hands the file to a share target. onCreate first attaches this activity as the share
 * view's ShareListener, then parses the extras. If either model parses to null, the activity
 * closes before anything is bound. Each listener callback maps to an integer code. shareImage
 * saves a fresh screenshot of shareContent and uses that code to route the file to an app-specific
 * chooser, a direct share intent or a toast.
 */
package com.jalnetix.bundesliga.ui.playerProfile.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import util.DateFormatter
import helpers.DialogHelper
import helpers.DimenUtils
import app.util.ImageLoader
import helpers.ImageUrls
import helpers.ScreenshotUtils
import helpers.ShareUtils
import util.StringUtils
import app.util.showToast
import listener.ShareListener
import app.ui.binding.PlayerProfileShareBinding

/**
 * Share player profile screenshot
 */
@Instrumented
class PlayerProfileShareActivity : BaseActivity(), ShareListener, UiInitializer {

    private lateinit var binding: PlayerProfileShareBinding
    /**
     * Height in pixels applied to shareContent. It is read from the "viewHeight" extra and falls
     * back to 200 when the extra is absent.
     */
    private var viewHeight: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PlayerProfileShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after setContentView so that binding is ready. The share listener is attached
        // even if parsing then closes the activity.
        initUi()
        parseIntentData()
    }

    override fun initUi() {
        setUpShareView()
    }

    private fun parseIntentData() {
        // Both models arrive as JSON strings and are parsed with a new Gson instance each time. A
        // payload that parses to null leads to finish() below rather than a partially filled card.
        val jsonPlayerStats = intent.getStringExtra("player_stats")
        val leaguePlayerStats = GsonInstrumentation.fromJson(
            Gson(),
            jsonPlayerStats,
            LeaguePlayerStats::class.java
        )
        val jsonPlayerSeasonStats = intent.getStringExtra("player_season_stats")
        val playerSeasonStats = GsonInstrumentation.fromJson(
            Gson(),
            jsonPlayerSeasonStats,
            PlayerSeasonStatsData::class.java
        )
        viewHeight = intent.getIntExtra("viewHeight", 200)

        if (leaguePlayerStats == null || playerSeasonStats == null) {
            finish()
        } else {
            bindPlayerStats(leaguePlayerStats, playerSeasonStats)
        }
    }

    private fun bindPlayerStats(playerStats: LeaguePlayerStats?, seasonStats: PlayerSeasonStatsData?) {
        if (playerStats == null)
            return

        // Resizes the captured area to the caller's height. The cast assumes shareContent sits in
        // a RelativeLayout and throws ClassCastException otherwise. Reassigning layoutParams makes
        // the new height take effect.
        binding.shareContent.layoutParams.apply {
            (this as RelativeLayout.LayoutParams).height = viewHeight
            binding.shareContent.layoutParams = this
        }

        // Pro users see the remote player photo. Everyone else, or any player with a null id, gets
        // the bundled team logo. If no logo resource matches (-1), the image view keeps whatever
        // it already shows.
        val isPro = App.instance.component.datastoreHelper().currentUser().isPro()
        if (playerStats.id != null && isPro) {
            loadImage(binding.playerImage, ImageUrls.getPlayerImageUrl(playerStats.id))
        } else {
            val logoResId = DimenUtils.getTeamLogoResId(playerStats.teamId)
            if (logoResId != -1) {
                binding.playerImage.setImageResource(logoResId)
            }
        }

        loadImage(binding.clubLogo, ImageUrls.getClubLogoUrl(playerStats.teamId))

        // A non-empty known name goes alone into the last-name field and the first-name field is
        // left untouched. Otherwise first and last names are shown separately.
        val knownName = playerStats.knownName
        if (!StringUtils.isEmpty(knownName)) {
            binding.playerLastName.text = knownName
        } else {
            binding.playerFirstName.text = playerStats.firstName
            binding.playerLastName.text = playerStats.lastName
        }

        binding.playerNumber.text = playerStats.number.toString()
        binding.playerNumberContainer.visibility = View.VISIBLE
        binding.playerPosition.text = playerStats.getPositionName(resources)
        binding.playerPositionContainer.visibility = View.VISIBLE

        // Without season data the card still shows name, number and position, but the stat fields
        // keep their layout defaults.
        if (seasonStats == null)
            return

        // With zero matches the average is forced to "0" instead of the player's averagePoints
        // value.
        if (seasonStats.matches == 0) {
            binding.averagePoints.text = "0"
        } else {
            binding.averagePoints.text = playerStats.averagePoints.toString()
        }
        binding.matches.text = seasonStats.matches.toString()
        binding.startMatches.text = seasonStats.startMatches.toString()
        binding.yellowCards.text = seasonStats.yellowCards.toString()
        binding.goals.text = seasonStats.goals.toString()
        binding.assists.text = seasonStats.assists.toString()
    }

    private fun setUpShareView() {
        binding.shareView.setShareListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Plays a slide-right transition after the default back handling closes the screen.
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onFacebookShare() {
        shareImage(0)
    }

    override fun onTwitterShare() {
        shareImage(1)
    }

    override fun onPlayerShare() {
        shareImage(2)
    }

    override fun onMailShare() {
        shareImage(1000)
    }

    override fun showDialog() {
        DialogHelper.showShareDialog(supportFragmentManager, this)
    }

    override fun onImageSaved() {
        shareImage(500)
    }

    /**
     * Every call captures a new screenshot named with the current timestamp, even code 500, which
     * only confirms the save with a toast. A null or empty path aborts with an error toast. Codes
     * 0, 1 and 1000 go through shareViaApp with a keyword, 2 shares directly with type "PLAYER",
     * and any other value opens the generic image chooser.
     */
    private fun shareImage(sharePlatform: Int) {
        val rootView = binding.shareContent
        val filePath = ScreenshotUtils.saveScreenshot(rootView, "player${DateFormatter.currentTimestamp()}.jpg")

        if (filePath == null || StringUtils.isEmpty(filePath)) {
            showToast(getString(R.string.unable_to_capture_image))
            return
        }

        when (sharePlatform) {
            0 -> shareViaApp("com.facebook.katana", "facebook", filePath)
            1 -> shareViaApp("com.twitter.android", "twit", filePath)
            2 -> shareImageWith(filePath, "PLAYER")
            1000 -> shareViaApp("", "mail", filePath)
            500 -> showToast(getString(R.string.image_saved))
            else -> {
                shareImageChooser(filePath)
            }
        }
    }

    /**
     * The first matching intent becomes the chooser's main target and the rest are added as
     * EXTRA_INITIAL_INTENTS. Because of removeAt, getShareIntents must return a mutable list. For
     * example, three matches give one main target plus two initial intents.
     */
    private fun shareViaApp(packageName: String, keyword: String?, filePath: String?) {
        val shareOptions = ShareUtils.getShareIntents(this, keyword, filePath)

        // check if there are any apps to share with
        if (shareOptions.isNotEmpty()) {
            val chooserIntent = Intent.createChooser(shareOptions.removeAt(0), getString(R.string.select_app_to_share))

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareOptions.toTypedArray())

            startActivity(chooserIntent)
        } else {
            if (!StringUtils.isEmpty(packageName)) {
                val myIntent = Intent(Intent.ACTION_VIEW)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                myIntent.data = Uri.parse("market://details?id=$packageName")
                startActivity(myIntent)
            }
        }
    }

    private fun shareImageChooser(filePath: String?) {
        val shareIntent = ShareUtils.createImageShareIntent(this, filePath)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.select_app_to_share)))
    }

    private fun shareImageWith(filePath: String?, type: String?) {
        // Starts the intent built by ShareUtils directly rather than wrapping it in a chooser as
        // shareImageChooser does.
        startActivity(ShareUtils.createShareIntent(this, filePath, type))
    }

    /**
     * media image loader
     */

    fun loadImage(picture: ImageView?, url: String?) {
        // A null ImageView returns before any loading starts. The third argument is passed as
        // null.
        ImageLoader.loadImage(url, picture ?: return, null)
    }
}
