/*
 * Checks the email locally first, then runs the reset request in a coroutine tied to the view. The
 * button stays disabled and the progress bar shows until the request ends.
 */
package forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import api.request.ForgotPasswordV4Request
import app.util.InputValidator
import app.util.CrashReporter
import app.ui.binding.ForgotPasswordBinding
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch

/**
 * Opened from the login screen (back stack entry "FORGOT_PASSWORD_FRAGMENT"): asks the backend to send a
 * password reset mail for the entered email and, when it was accepted, hands the email back to the login
 * screen as the fragment result under that key and closes.
 */
class ForgotPasswordFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; the coroutine reads it with safe calls.
     */
    private var binding: ForgotPasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForgotPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once; both click handlers use this same binding while the view lives.
        val b = binding!!
        b.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        b.recoverPasswordButton.setOnClickListener { requestReset(b) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requestReset(b: ForgotPasswordBinding) {
        // Trimmed so that surrounding spaces neither fail validation nor reach the request.
        val email = b.emailEditText.text.toString().trim()
        // Cleared first, so an earlier error disappears on each new attempt; the same text shows
        // both for invalid input and for a failed request.
        b.errorTextView.visibility = View.GONE
        if (!InputValidator.isValidEmail(email)) {
            b.errorTextView.visibility = View.VISIBLE
            return
        }
        b.progressBar.visibility = View.VISIBLE
        b.recoverPasswordButton.isEnabled = false
        // The view lifecycle scope cancels the request if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                App.instance.component.userSectionRepository().requestPasswordReset(ForgotPasswordV4Request(email))
                // Set before popping, so the login screen gets the email when it returns.
                setFragmentResult(RESULT_KEY, bundleOf("email" to email))
                parentFragmentManager.popBackStack()
            } catch (t: Throwable) {
                CrashReporter.e(t)
                binding?.errorTextView?.visibility = View.VISIBLE
            } finally {
                // Safe calls, as the view may already be destroyed and the binding null by now.
                binding?.progressBar?.visibility = View.GONE
                binding?.recoverPasswordButton?.isEnabled = true
            }
        }
    }

    companion object {
        private const val RESULT_KEY = "FORGOT_PASSWORD_FRAGMENT"

        fun newInstance() = ForgotPasswordFragment()
    }
}
