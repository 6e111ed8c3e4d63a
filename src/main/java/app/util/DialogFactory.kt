/*
 * Builds and shows three Material alert dialogs from a caller's Context, and each button closes
 * its dialog before handing control back through the caller's lambdas. The subscription dialog
 * swaps which buttons and which description text are visible, depending on whether a subscription
 * already exists, and returns nothing. The debug and no-internet dialogs return the AlertDialog
 * they have already shown, so the caller keeps a handle to it. The debug dialog preselects a radio
 * button from the current API URL, and on OK it maps the checked button back to an API and CDN URL
 * pair.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalnetix.bundesliga.R
import app.ui.binding.AccountDeletedConfirmationBinding

object DialogFactory {

    fun showSubscriptionDialog(
        from: Context,
        existingSubscription: Boolean,
        onSubscriptionsButtonClicked: () -> Unit,
    ) {
        val binding = AccountDeletedConfirmationBinding.inflate(LayoutInflater.from(from))
        val builder = MaterialAlertDialogBuilder(from)
        builder.setView(binding.root)
        // Not cancelable, so a back press or an outside tap does nothing and only the visible
        // buttons can close it.
        builder.setCancelable(false)
        // Both branches set every toggled view explicitly, so the result does not depend on the
        // layout's default visibility: with a subscription the user sees subscriptions and
        // proceed, otherwise only close.
        if (existingSubscription) {
            binding.closeButton.makeGone()
            binding.verticalLineView.makeVisible()
            binding.subscriptionsButton.makeVisible()
            binding.proceedButton.makeVisible()
            binding.profileDeletedDescriptionTextView.text =
                from.getString(R.string.kb3_delete_account__member_pro__description)
        } else {
            binding.closeButton.makeVisible()
            binding.verticalLineView.makeGone()
            binding.subscriptionsButton.makeGone()
            binding.proceedButton.makeGone()
            binding.profileDeletedDescriptionTextView.text =
                from.getString(R.string.kb3_delete_account__amateur__description)
        }
        // The dialog is created before the listeners are attached because each click handler
        // closes over this instance to dismiss it.
        val dialog = builder.create()
        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        // The caller's lambda runs first, and the dialog is dismissed after it returns.
        binding.subscriptionsButton.setOnClickListener {
            onSubscriptionsButtonClicked()
            dialog.dismiss()
        }
        // Proceed only closes the dialog and does not call back, so the caller cannot tell it
        // apart from close.
        binding.proceedButton.setOnClickListener {
            dialog.dismiss()
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun showDebugApiDialog(
        from: Context,
        apiUrl: String?,
        onPositiveClicked: (apiUrl: String, cdnUrl: String) -> Unit,
        onNegativeClicked: () -> Unit,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(from)
        val dialogView = View.inflate(from, R.layout.dialog_debug_choose_api, null)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)
        // With StringMatcher in scope, equalsIgnoreCase compares case-insensitively, and any URL
        // that matches none of the four known ones falls through to preselecting radioLive.
        with(StringMatcher) {
            if (equalsIgnoreCase(apiUrl, "https://apidev.leaguehub.example/")) {
                radioGroup.check(R.id.radioDevelop)
            } else if (equalsIgnoreCase(apiUrl, "https://apistaging.leaguehub.example/")) {
                radioGroup.check(R.id.radioStaging)
            } else if (equalsIgnoreCase(apiUrl, "https://qa-api.dev.leaguehub.example/")) {
                radioGroup.check(R.id.radioQAStaging)
            } else if (equalsIgnoreCase(apiUrl, "https://v4-only-api.dev.leaguehub.example/")) {
                radioGroup.check(R.id.radioVersionFourOnlyApi)
            } else {
                radioGroup.check(R.id.radioLive)
            }
        }
        builder.setView(dialogView)
        builder.setTitle("LeagueHub Test Mode")
        builder.setMessage("NEW: It works without restarting the app - pick the environment, click on OK and you're ready to go! \uD83D\uDE80")
        // The mapping is read from the button that is checked when OK is tapped, not from the
        // preselection, so the user's change is what gets applied.
        builder.setPositiveButton("OK") { dialog: DialogInterface, i: Int ->
            if (i == DialogInterface.BUTTON_POSITIVE) {
                val newApiUrl: String
                val newCdnUrl: String

                // QA and version-four-only environments use the development CDN
                when (radioGroup.checkedRadioButtonId) {
                    R.id.radioDevelop -> {
                        newApiUrl = "https://apidev.leaguehub.example/"
                        newCdnUrl = "http://cdndev.leaguehub.example/"
                    }

                    R.id.radioStaging -> {
                        newApiUrl = "https://apistaging.leaguehub.example/"
                        newCdnUrl = "http://cdnstaging.leaguehub.example/"
                    }

                    R.id.radioQAStaging -> {
                        newApiUrl = "https://qa-api.dev.leaguehub.example/"
                        newCdnUrl = "http://cdndev.leaguehub.example/"
                    }

                    R.id.radioVersionFourOnlyApi -> {
                        newApiUrl = "https://v4-only-api.dev.leaguehub.example/"
                        newCdnUrl = "http://cdndev.leaguehub.example/"
                    }

                    else -> {
                        newApiUrl = "https://api.leaguehub.example/"
                        newCdnUrl = "http://cdn.leaguehub.example/"
                    }
                }
                // Dismissing first means the callback runs with the dialog already closed, so it
                // can open another dialog or restart work safely.
                dialog.dismiss()
                onPositiveClicked(newApiUrl, newCdnUrl)
            }
        }
        // Not cancelable, so the only ways out are OK and CANCEL, and each one reaches its lambda.
        builder.setCancelable(false)
        builder.setNegativeButton("CANCEL") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            onNegativeClicked()
        }
        val alertDialog = builder.create()
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
        return alertDialog
    }

    /**
     * Unlike the other two dialogs, this one keeps the builder's default cancelable setting, so a
     * back press or an outside tap closes it without calling either lambda.
     */
    fun showNoInternetDialog(
        from: Context,
        onPositiveClicked: () -> Unit,
        onNegativeClicked: () -> Unit
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(from)
        builder.setTitle(R.string.no_internet_error_title)
        builder.setMessage(R.string.keine_internetverbindung)
        builder.setPositiveButton(R.string.no_internet_retry) { dialog, _ ->
            dialog.dismiss()
            onPositiveClicked()
        }
        builder.setNegativeButton(R.string.no_internet_dialog_close) { dialog, _ ->
            dialog.dismiss()
            onNegativeClicked()
        }
        val alertDialog = builder.create()
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
        return alertDialog
    }
}
