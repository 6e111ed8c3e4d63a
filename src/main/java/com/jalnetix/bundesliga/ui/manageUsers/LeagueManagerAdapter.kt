/*
 * Binds each league user to a manager row. setUsers and setEditMode replace state and redraw every
 * row, so each bind shows the current edit mode. In unlock use, each row shows its lock state and
 * calls unlockUserAction; in any other use the lock is hidden.
 */
package com.jalnetix.bundesliga.ui.manageUsers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueUser
import com.jalnetix.bundesliga.ui.manageUsers.holder.ManagerHolder
import com.jalnetix.bundesliga.ui.manageUsers.ManageUsersConstants.ManageUsersUsage

/** The manage-users rows: in unlock use each row offers unlocking, otherwise edit mode shows the delete button. */
class LeagueManagerAdapter(
    private val screenUsage: String,
    private val adminLeagueId: String,
    private val unlockUserAction: (String, String) -> Unit
) : RecyclerView.Adapter<ManagerHolder>() {
    private var users: List<LeagueUser> = emptyList()
    private var listener: UserActionListener? = null
    private var editMode = false

    fun setListener(listener: UserActionListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(users: List<LeagueUser>) {
        this.users = users
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * The listener is read when a row is tapped, so one set after the rows exist still works;
     * while it is null, taps do nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ManagerHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_manage_user, parent, false),
        { listener?.showUserDialog(it) }, adminLeagueId
    )

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: ManagerHolder, position: Int) {
        val user = users[position]
        holder.setLeagueUser(user)
        holder.setUserName(user.name)
        holder.setUserPoints(user.seasonPoints)
        holder.loadUserImage(user.profile)
        holder.updateDeleteButton(editMode)
        // screenUsage is compared with the enum's string value, so the caller must pass exactly
        // "unlock_user" to get lock icons.
        if (screenUsage == ManageUsersUsage.UNLOCK_USER.usage) {
            holder.updateLockIcon(user.isUnlocked, user.canBeUnlocked)
            holder.setUnlockListener(unlockUserAction)
        } else holder.hideLockIcon()
    }
}
