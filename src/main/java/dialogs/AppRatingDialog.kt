/*
 * Shows a rating prompt that cannot be cancelled and reports the outcome to its parent under the
 * fragment result key "AppRatingDialog", as a Boolean stored under "HRBS". The positive button
 * passes the host activity to requestAppReview, along with a confirm callback and a cancel
 * callback. Only the confirm callback posts true. The close and feedback buttons post false, and
 * the feedback button also opens FeedbackActivity. Each of these four paths ends in
 * dismissAllowingStateLoss, which does not throw if the host state is already saved.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.util.requestAppReview
import app.util.setOnClickAction
import app.events.trackEvent
import app.ui.binding.LayoutAppRatingModuleBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.home.FeedbackActivity

class AppRatingDialog : DialogFragment() {
    private lateinit var binding: LayoutAppRatingModuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutAppRatingModuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are turned off, so the dialog closes only through its
        // three buttons or the review callbacks.
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        bindClickListeners()

        trackEvent("Screen App Rating")
    }

    private fun bindClickListeners() {
        with(binding) {
            closeImageView.setOnClickAction(::onDismissClicked)
            positiveButton.setOnClickAction(::onPositiveClicked)
            negativeButton.setOnClickAction(::onFeedbackClicked)
        }
    }

    private fun onPositiveClicked() {
        // When there is no host activity, the click does nothing and the dialog stays open.
        activity?.let { safeActivity ->
            safeActivity.requestAppReview(::onRateConfirmed, ::onRateCancelled)
        }
    }

    private fun onRateConfirmed() {
        trackEvent("App Rating Review")
        submitRating()
    }

    private fun onRateCancelled() {
        // A cancelled review posts no result, so the listener receives neither true nor false from
        // this path.
        dismissAllowingStateLoss()
    }

    private fun onDismissClicked() {
        trackEvent("App Rating Dismissed")
        val result = Bundle().apply {
            putBoolean("HRBS", false)
        }
        setFragmentResult("AppRatingDialog", result)
        dismissAllowingStateLoss()
    }

    private fun onFeedbackClicked() {
        trackEvent("App Rating Feedback")
        val result = Bundle().apply {
            putBoolean("HRBS", false)
        }
        setFragmentResult("AppRatingDialog", result)

        startActivity(FeedbackActivity.createIntent(activity))
        dismissAllowingStateLoss()
    }

    private fun submitRating() {
        // setFragmentResult goes through the parent FragmentManager, which exists only while the
        // fragment is attached. If the fragment is not added, the result is dropped, but the
        // dismiss below still runs.
        if (isAdded) {
            val result = Bundle().apply {
                putBoolean("HRBS", true)
            }
            setFragmentResult(
                    requestKey = "AppRatingDialog",
                    result = result
            )
        }

        dismissAllowingStateLoss()
    }

    companion object
}
