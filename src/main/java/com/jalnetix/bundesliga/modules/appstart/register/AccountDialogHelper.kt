package com.jalnetix.bundesliga.modules.appstart.register

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.jalnetix.bundesliga.R

/** Told after the account was deleted; a store subscription that still runs can be opened from here. */
object AccountDialogHelper {
    fun showSubscriptionDialog(activity: Activity, hasExistingSubscription: Boolean, onOpenSubscriptions: () -> Unit) {
        val dialog = AlertDialog.Builder(activity).setMessage(R.string.account_deleted__info).setNegativeButton(R.string.ok, null)
        if (hasExistingSubscription) dialog.setPositiveButton(R.string.settings__subscription) { _, _ -> onOpenSubscriptions() }
        dialog.show()
    }
}
