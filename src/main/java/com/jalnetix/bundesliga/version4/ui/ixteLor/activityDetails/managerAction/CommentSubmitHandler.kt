/*
 * Forwards a submitted comment to the manager event details view model and converts the numeric
 * group id to text, for example 7 becomes "7".
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.activityDetails.managerAction

import com.jalnetix.bundesliga.ui.ixteLor.activityDetails.managerAction.ManagerEventDetailsActivity

class CommentSubmitHandler(private val activity: ManagerEventDetailsActivity) : (String, Int) -> Unit {
    override fun invoke(comment: String, groupId: Int) {
        activity.viewModel.sendComment(comment, groupId.toString())
    }
}
