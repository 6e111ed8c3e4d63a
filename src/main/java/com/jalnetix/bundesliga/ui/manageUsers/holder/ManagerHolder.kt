/*
 * Binds one league-user row: name, points, avatar, a delete button and a lock icon that can open
 * an unlock dialog. setLeagueUser should be called before the other setters take effect, because
 * the delete-button check, the row click and the unlock flow all read the stored leagueUser at the
 * moment they run. ButterKnife fills the view fields when the holder is created, while the hide
 * helpers and the lock icon look their views up by id on each call. Confirming the dialog hands
 * adminLeagueId and the user's leagueUserId to the unlockUserAction callback and then closes the
 * dialog.
 */
package com.jalnetix.bundesliga.ui.manageUsers.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import helpers.MoneyFormatter
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueUser
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import de.hdodenhof.circleimageview.CircleImageView
import app.util.ImageLoader
import util.ViewUtils
import java.util.Locale

/**
 * adminLeagueId is only read when the unlock callback is invoked; a null listener makes row clicks
 * do nothing.
 */
class ManagerHolder(itemView: View?, private val listener: UserClickListener?, private val adminLeagueId: String)
    : ItemViewHolder(itemView) {

    @JvmField @BindView(R.id.m_user_name_text_view)
    var mUserNameTextView: TextView? = null

    @JvmField @BindView(R.id.m_user_image_view)
    var mUserImageView: CircleImageView? = null

    @JvmField @BindView(R.id.id_7f0a0d10)
    var deleteButton: View? = null

    @JvmField @BindView(R.id.user_points)
    var userPoints: TextView? = null

    /**
     * The row's current user; it stays null until setLeagueUser runs, and while null, row clicks
     * and lock-icon clicks have no effect.
     */
    private var leagueUser: LeagueUser? = null

    init {

        itemView?.let {
            ButterKnife.bind(this, it)
        }
    }

    /**
     * false always hides the button. true shows it, except on the row whose leagueUserId equals
     * the userId of the user saved in preferences, so that row never offers deletion.
     */
    fun updateDeleteButton(showImage: Boolean) {
        if (showImage) {

            if (leagueUser?.leagueUserId.equals(App.instance.dataManager().preferencesHelper().getUser()?.userId)) {
                deleteButton?.let { ViewUtils.hide(it) }
            } else {
                deleteButton?.let { ViewUtils.show(it) }
            }
        } else {
            deleteButton?.let { ViewUtils.hide(it) }
        }
    }

    fun setLeagueUser(leagueUser: LeagueUser?) {
        this.leagueUser = leagueUser
    }

    /**
     * The icon is shown only when canUnlockUser is true, with one image for unLockSymbol true and
     * another for false or null. false makes it invisible but keeps its space, and null leaves
     * both visibility and image as they were.
     */
    fun updateLockIcon(unLockSymbol: Boolean?, canUnlockUser: Boolean?) {

        val ivUserLockedUnlocked = itemView.findViewById<CircleImageView>(R.id.ivUserLockedUnlocked)

        when {
            canUnlockUser == true -> {
                ivUserLockedUnlocked?.visibility = View.VISIBLE

                when (unLockSymbol) {
                    null, false -> {
                        ivUserLockedUnlocked?.setImageResource(2131233782)
                    }
                    true -> {
                        ivUserLockedUnlocked?.setImageResource(2131233781)
                    }
                }
            }
            canUnlockUser == false -> {
                ivUserLockedUnlocked?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The dialog opens only when canBeUnlocked is exactly true; false or null makes the click do
     * nothing.
     */
    private fun handleUnlockClick(item: ManagerHolder, unlockUserAction: (String, String) -> Unit ,view: View) {
        if (item.leagueUser?.canBeUnlocked == true) {
            showUnlockDialog(item.leagueUser, unlockUserAction)
        }
    }

    private fun showUnlockDialog(leagueUser: LeagueUser?, unlockUserAction: (String, String) -> Unit) {
        val userName = leagueUser?.name
        val userProfileImg = leagueUser?.profile
        itemView.context?.let {
            var dialogView: View = LayoutInflater.from(it).inflate(2131558602, null)
            val builder = AlertDialog.Builder(it).setView(dialogView)
            val dialog = builder.create()

            val mDialogImageView: CircleImageView? = dialogView.findViewById(R.id.ivUserImage)
            if (!userProfileImg.isNullOrEmpty()) {
                mDialogImageView?.let { v -> ImageLoader.load(userProfileImg, v) }
            }

            val dialogText: TextView? = dialogView.findViewById(R.id.promptMessageTextView)
            val dialogDesc = String.format(Locale.getDefault(), it.getString(2131886942), userName)
            // Locates the name inside the formatted message so that only that part gets styled.
            // For example, with the text "Unlock Anna?" and the name "Anna", begin is 7 and end is
            // 11.
            val beginIndexSpan = dialogDesc.indexOf(userName ?: "", 0, false)
            val endIndexSpan = userName?.length?.plus(beginIndexSpan)

            val userNameLocked = SpannableStringBuilder()

            val boldSpan = StyleSpan(Typeface.BOLD)
            // Both span starts are 0 because the builder is still empty, so the bold and color
            // spans cover the whole appended name.
            val styleBoldBegin = userNameLocked.length

            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(it, 2131099924))
            val colorSpanBegin = userNameLocked.length

            userNameLocked.append(userName)
            userNameLocked.setSpan(colorSpan, colorSpanBegin, userNameLocked.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            userNameLocked.setSpan(boldSpan, styleBoldBegin, userNameLocked.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val userNameLockedDesc = SpannableStringBuilder()

            // Rebuilds the message as the text before the name, the styled name, then the rest;
            // the example becomes "Unlock " + styled "Anna" + "?".
            userNameLockedDesc
                    .append(dialogDesc.substring(0, beginIndexSpan))
                    .append(userNameLocked)
                    .append(dialogDesc.substring(endIndexSpan ?: 0, dialogDesc.length))

            dialogText?.text = userNameLockedDesc

            val confirmButton: TextView? = dialogView.findViewById(R.id.confirmAddUserButton)
            confirmButton?.setOnClickListener {
                onUnlockConfirm(unlockUserAction,this,leagueUser,dialog,it)
            }
            val cancelButton: AppCompatTextView? = dialogView.findViewById(R.id.cancelDialogButton)

            cancelButton?.setOnClickListener {
                onCancelClick(dialog,it)
            }

            // Tapping outside does not close the dialog, so it is dismissed through the confirm
            // and cancel buttons.
            dialog.setCanceledOnTouchOutside(false)
            if (dialog.isShowing.not()) {
                dialog.show()
            }
        }
    }

    fun loadUserImage(userImageUrl: String?) {
        // A null or blank URL skips loading, and the view keeps whatever image it already shows.
        if (userImageUrl.isNullOrBlank().not()) {
            userImageUrl?.let {
                mUserImageView?.let { v -> ImageLoader.load(it, v) }
            }
        }
    }

    /**
     * Passes the row's current user to the listener; nothing happens when no user is set.
     */
    @OnClick
    fun onUserClick() {
        leagueUser?.let {
            listener?.onUserClick(it)
        }
    }

    private fun onCancelClick(dialog: AlertDialog,view: View) {
       dialog.dismiss()
    }
    private fun onUnlockConfirm(
            unlockUserAction: (String, String) -> Unit, item: ManagerHolder,
            leagueUser: LeagueUser?, dialog: AlertDialog, view: View) {

        // The callback runs before the dialog is dismissed, and a null leagueUserId is sent as an
        // empty string.
        unlockUserAction.invoke(item.adminLeagueId, leagueUser?.leagueUserId ?: "")
        dialog.dismiss()

    }

    fun hideManagerDeleteButton() {
        itemView.findViewById<TypefaceTextView>(R.id.user_item_delete_manager_button)?.visibility = View.GONE
    }

    fun hideUserPoints() {
        itemView.findViewById<TypefaceTextView>(R.id.user_item_points_text_view)?.visibility = View.GONE
    }

    fun hideLockIcon() {
        itemView.findViewById<CircleImageView>(R.id.ivUserLockedUnlocked)?.visibility = View.INVISIBLE
    }

    fun setUserName(userName: String?) {
        mUserNameTextView?.text = userName
    }

    /**
     * Points go through MoneyFormatter, so they get the same formatting as money amounts.
     */
    fun setUserPoints(pointsSum: Long) {
        userPoints?.text = MoneyFormatter.format(pointsSum)
    }

    /**
     * The handler reads leagueUser at click time, so calling setLeagueUser again on a reused
     * holder changes which user the dialog shows.
     */
    fun setUnlockListener(unlockUserAction: (String, String) -> Unit) {
        itemView.findViewById<CircleImageView>(R.id.ivUserLockedUnlocked)?.setOnClickListener {
            handleUnlockClick(this,unlockUserAction,it)    }
    }
}
