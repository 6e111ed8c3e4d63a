/*
 * Shows a league invitation in a bottom sheet and lets the user join the league, upgrade the
 * account or decline. When the view is created, processResponse reads the validation response
 * once. If it has no error code, the sheet becomes joinable and uses the response's own league
 * fields. If it has an error code, the sheet switches to upgrade mode and takes the league fields
 * and the league limit from the payload. bindInvitationUi then fills the text, logo, disclaimer
 * and button from that state, and the main button's click is routed by the same flags.
 */
package ui.leagueinvite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.ActivityTransitions
import app.util.expandBottomSheet
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.disableWithAlpha
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnClickAction
import app.model.InvitedLeagueData
import app.ui.binding.BottomSheetLeagueInviteBinding
import api.response.ValidateInvitationCodeResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import java.util.Locale

/**
 * The defaults, an all-null response and a callback that does nothing, let the sheet be built with
 * no arguments.
 */
class LeagueInviteBottomSheet(
    private val validateInvitationCodeResponse: ValidateInvitationCodeResponse =
        ValidateInvitationCodeResponse(null, null, null, null, null, null),
    private val onJoinButtonClicked: (leagueId: String) -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetLeagueInviteBinding

    // These flags and the two fields below are set only by processResponse, before any click can
    // happen; at most one of showUpgrade and canJoin becomes true.
    private var showUpgrade: Boolean = false
    private var canJoin: Boolean = false
    private var allowedNumberOfLeagues: Int? = null
    private var leagueInviteInfo: InvitedLeagueData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TourRoundedTopBottomSheetDialog)
        // The system recreates the sheet through its no-argument constructor, without the data and
        // callbacks it was shown with, so a recreated sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetLeagueInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Expanding in onStart opens the sheet fully instead of at its peek height; the null check
        // covers a fragment that has no dialog.
        dialog?.let {
            it.expandBottomSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // processResponse must run first, because bindInvitationUi and the click handlers read the
        // flags it sets, and it needs the binding created in onCreateView.
        processResponse()
        setupClickListeners()
    }

    private fun processResponse() {
        with(validateInvitationCodeResponse) {
            leagueInviteInfo = InvitedLeagueData(leagueId, leagueName, invitedByUsername)
            // A null error code is the only case treated as joinable; any code at all moves the
            // sheet into upgrade mode.
            if (errorCode == null) {
                canJoin = true
                leagueInviteInfo = InvitedLeagueData(leagueId, leagueName, invitedByUsername)
            } else {
                showUpgrade = true
                allowedNumberOfLeagues = payload?.allowedNumberOfLeagues
                leagueInviteInfo = InvitedLeagueData(
                    payload?.leagueId,
                    payload?.leagueName,
                    payload?.invitedByUsername
                )
            }

            bindInvitationUi(errorCode)
        }
    }

    private fun setupClickListeners() {
        binding.submitButtonTextView.setOnClickAction {
            onJoinButtonClick()
        }

        binding.declineButtonTextView.setOnClickAction {
           onDeclineButtonClick()
        }
    }

    private fun onJoinButtonClick() {
        // Upgrade mode is checked first; if neither flag is set, the click does nothing and the
        // sheet stays open.
        if (showUpgrade) {
            openUpgradeAccount()
            dismiss()
        } else if (canJoin) {
            // A missing league id reaches the callback as an empty string.
            onJoinButtonClicked(leagueInviteInfo?.leagueId ?: "")
            dismiss()
        }
    }

    private fun onDeclineButtonClick() {
        dismiss()
    }

    private fun openUpgradeAccount() {
        // Without an attached activity, no screen starts, but the caller still dismisses the
        // sheet.
        activity?.let { activity ->
            val intent = UpgradeAccountActivity.createIntent(activity)
            ActivityTransitions.startWithTransition(activity, intent)
        }
    }

    private fun bindInvitationUi(errorCode: Int?) {
        leagueInviteInfo?.let {
            // Missing names become empty strings. Locale.ROOT keeps the uppercasing the same on
            // every device language.
            val byUsername = (it.invitedByUsername ?: "").uppercase(Locale.ROOT)
            val leagueName = (it.leagueName ?: "").uppercase(Locale.ROOT)

            binding.descriptionTextView.text = String.format(
                Locale.getDefault(),
                getString(R.string.league_invitation_description),
                byUsername,
                leagueName
            )

            // If the URL gives no image, the placeholder drawable is shown instead.
            val logoUrl = ImageUrlUtils.getLeagueUrl(it.leagueId)
            ImageLoader.loadImageOrPlaceholder(
                logoUrl,
                binding.leagueImageView,
                R.drawable.ic_kb_league_placeholder
            )
        }

        if (!showUpgrade) {
            binding.run {
                disclaimerTextView.makeGone()
                submitButtonTextView.text = getString(R.string.league_invitation_join)
            }
        } else {
            val disclaimerTextView = binding.disclaimerTextView
            val buttonTextView = binding.submitButtonTextView

            disclaimerTextView.makeVisible()
            buttonTextView.text = getString(R.string.upgrade_now_button)

            // Code 4091 keeps the upgrade label on the button. Every other code falls into the
            // else branch.
            val disclaimerStringRes: String = when (errorCode) {
                // Amateur account at its league limit: offer the upgrade
                4091 ->
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.amateur_max_leagues_info),
                        allowedNumberOfLeagues
                    )
                else -> {
                    // For these codes the button is dimmed to 0.6 alpha and labelled as join, and
                    // the disclaimer shows the pro-member limit instead.
                    buttonTextView.disableWithAlpha(0.6f)
                    buttonTextView.text = getString(R.string.league_invitation_join)
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.promember_max_leagues_info),
                        allowedNumberOfLeagues
                    )
                }
            }
            disclaimerTextView.text = disclaimerStringRes
        }
    }

    fun displayIn(fragmentManager: FragmentManager) {
        // The fixed TAG lets other code look up the shown sheet in the fragment manager.
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "LeagueInviteBottomSheet"
    }

}
