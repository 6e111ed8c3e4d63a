/*
 * Bottom sheet that presents a challenge invitation and lets the user join or decline. The
 * challenge id, challenge data and join callback come only through the constructor. After
 * onCreateView inflates the binding, onViewCreated fills in the description and image and wires
 * the buttons, and onStart calls expandBottomSheet on the dialog. A sheet rebuilt from saved state
 * lacks that data, so it dismisses itself in onCreate.
 */
package app.ui.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.expandBottomSheet
import app.util.ImageLoader
import app.util.setOnClickAction
import app.ui.binding.ChallengeInviteSheetBinding
import api.response.ChallengeProfileResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnetix.bundesliga.R
import java.util.Locale

class ChallengeInviteBottomSheet(
    private var branchChallengeId: String? = null,
    private var challengeData: ChallengeProfileResponse? = null,
    private val onJoinButtonClicked: (String?) -> Unit = {}
) : BottomSheetDialogFragment() {

    companion object

    private lateinit var binding: ChallengeInviteSheetBinding

    private fun bindContent() {
        // A null challenge or name is formatted as an empty string. The name is uppercased with
        // Kotlin's locale-independent uppercase, while the format itself uses the default locale.
        val titleText = String.format(Locale.getDefault(), getString(R.string.challenge_invitation_description),
            challengeData?.name?.uppercase().orEmpty())

        binding.descriptionText.text = titleText

        ImageLoader.loadLeagueIcon(
            binding.challengeImage,
            challengeData?.titleImageUrl,
            24,
            R.drawable.ic_kb_challenge_placeholder
        )
    }

    private fun setupButtons() {
        binding.submitButtonText.setOnClickAction {
            // orEmpty means the callback always receives a non-null string, which is empty when no
            // id was supplied.
            onJoinButtonClicked(branchChallengeId.orEmpty())
            dismiss()
        }

        binding.declineButtonText.setOnClickAction {
            dismiss()
        }
    }

    fun showInvite(fragmentManager: FragmentManager) {
        show(fragmentManager, "ChallengeInviteBottomSheet")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // binding is lateinit and set only here, so bindContent and setupButtons must run after
        // this point, which onViewCreated ensures.
        binding = ChallengeInviteSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.expandBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        setupButtons()
    }
}
