/*
 * Saves the view model's comment draft unless a comment has already been posted.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.activityDetails.managerAction

class DraftPersister(private val activity: ManagerEventDetailsActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.viewModel.isCommentPosted()) {
            val draft = activity.viewModel.getDraft()
            // A null draft is saved as empty text.
            activity.viewModel.saveDraft(if (draft != null) draft else "")
        }
    }
}
