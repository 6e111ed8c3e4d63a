package app.util

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.jalnetix.bundesliga.R
import app.enums.NavigationSection
import app.model.ActivityItemCommentData as ActivityItemComment
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout
import com.jalnetix.bundesliga.ui.custom.comments.CommentsView
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import java.util.UUID

/**
 * Updates the state of a "Send" button within a view group based on the validity of the comment text.
 * The "Send" button's alpha, color, and associated notification are adjusted depending on the state
 *
 * @param sendButtonImageView The button used to send a comment.
 * @param isValidText A boolean indicating whether the text input is valid.
 * @param textLength The current character count or length of the text input.
 * @param activity The activity context in which the UI is being updated.
 * @param parentView The root view group where notifications will be displayed.
 */
private fun applySendButtonState(
    sendButtonImageView: ImageView,
    isValidText: Boolean,
    textLength: Int,
    activity: Activity,
    parentView: ViewGroup
) {
    // Valid text means non-blank and at most 1000 characters, as decided in afterTextChanged. The
    // banner appears only when text is too long, never when it is blank.
    when {
        isValidText -> {
            sendButtonImageView.enableWithFullAlpha()
            sendButtonImageView.setColorFilter(
                activity.resolveColor(id = R.color.kb4_primary)
            )
        }

        else -> {
            sendButtonImageView.setColorFilter(
                activity.resolveColor(id = R.color.kb4_secondary)
            )
            sendButtonImageView.disableWithAlpha()
            when {
                // This runs on every edit while the text is over 1000 characters, so each further
                // keystroke shows the banner again.
                textLength > 1000 -> {
                    NotificationBanner.show(
                        activity,
                        parentView,
                        NotificationBanner.NotificationType.CommentToLong
                    )
                }
            }
        }
    }
}

private fun openManagerProfile(
    activity: Activity,
    managerId: String?,
    leagueData: LeagueData?
) {
    // A null or blank manager id opens nothing.
    if (managerId.isNullOrBlank()) return

    // A null leagueData leaves both competitionId and leagueId null.
    val screenData = ScreenData(
        competitionId = leagueData?.competitionId,
        leagueId = leagueData?.leagueId,
        managerId = managerId,
        screenSection = NavigationSection.MANAGER.section
    )

    val intent = ManagerProfileDetailsActivity.createIntent(
        activity,
        screenData
    )

    ActivityTransitions.startWithTransition(activity, intent)
}

/**
 * Binds comment input behavior to the provided UI components.
 *
 * This includes:
 * - Handling the send button click
 * - Handling profile image click in a comment view
 * - Managing focus changes for the input field
 * - Updating the send button based on input length
 * - Handling scroll events in the comment view
 *
 * @param leagueData The league used when opening a manager profile.
 * @param sendButtonImageView The button used to send a comment.
 * @param inputEditText The input field for entering comments.
 * @param commentsView The view displaying the list of comments.
 * @param parentView The root layout of the activity.
 * @param userId The user ID set on a newly sent comment.
 * @param userName The user name set on a newly sent comment.
 * @param activity The activity hosting the view.
 * @param collapsibleToolbar Optional app bar layout to collapse on focus.
 * @param onCommentClicked Callback invoked when a comment is sent. Provides the comment text and a unique ID.
 * It is also handed to the comments view.
 * @param onScrolled Callback invoked when the comment view is scrolled.
 */
fun bindCommentInput(
    leagueData: LeagueData?,
    sendButtonImageView: ImageView,
    inputEditText: EditText,
    commentsView: CommentsView,
    parentView: ViewGroup,
    userId: String?,
    userName: String?,
    activity: Activity,
    collapsibleToolbar: CollapsibleAppBarLayout?,
    onCommentClicked: (String, String) -> Unit,
    onScrolled: () -> Unit
) {

    sendButtonImageView.onClick {
        // When the field is not focused, the first tap only focuses it. Sending needs a second
        // tap.
        if (inputEditText.isFocused) {

            val text = inputEditText.text

            // Empty text is not sent, but the field is still cleared below.
            if (text.isNotEmpty()) {
                val message = text.toString()
                // The same random id goes to the locally added comment and to the callback, so the
                // caller can match the two.
                val commentId = UUID.randomUUID().toString()
                val comment = ActivityItemComment(
                    null,
                    userId,
                    userName,
                    null,
                    message,
                    commentId
                )
                // The comment is shown in the list before the caller is told about it.
                commentsView.addComment(comment)

                onCommentClicked(message, commentId)
            }
            // setText fires afterTextChanged with empty text, which sets the button back to its
            // disabled state.
            inputEditText.setText("")
        } else {
            inputEditText.requestFocus()
        }

    }

    // onCommentClicked is handed to the comments view too, so a comment sent from there reaches
    // the same callback.
    commentsView.setListeners(
        onClick = onCommentClicked,
        onManagerClick = { managerId ->
            openManagerProfile(
                activity,
                managerId,
                leagueData
            )
        }

    )

    // Gaining focus collapses the app bar. Here any non-empty text enables the button, without the
    // blank and 1000-character checks. The next edit applies those checks again. With focus but no
    // text the tint is tertiary; without focus it is secondary.
    inputEditText.onFocusChangeListener =  View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> {

                collapsibleToolbar?.setExpanded(false)
                when {
                    inputEditText.text.isNotEmpty() -> {
                        sendButtonImageView.enableWithFullAlpha()
                        sendButtonImageView.setColorFilter(
                            activity.resolveColor(id = R.color.kb4_primary)
                        )
                    }

                    else -> {
                        sendButtonImageView.disableWithAlpha()
                        sendButtonImageView.setColorFilter(
                            activity.resolveColor(id = R.color.kb4_tertiary)
                        )
                    }
                }
            }

            else -> {
                sendButtonImageView.disableWithAlpha()
                sendButtonImageView.setColorFilter(activity.resolveColor(id = R.color.kb4_secondary))
            }
        }
    }

    inputEditText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Intentionally empty: beforeTextChanged is not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Intentionally empty: onTextChanged is not used
        }

        override fun afterTextChanged(s: Editable?) {
            // The length is passed separately so the banner can tell text that is too long from
            // text that is blank.
            val length = s?.length ?: 0
            applySendButtonState(
                sendButtonImageView,
                s != null && !s.isBlank() && s.length <= 1000,
                length,
                activity,
                parentView
            )
        }
    })

    commentsView.setScrollListener {
        onScrolled()
    }

}
