/*
 * Fixed two-tab pager. Position 0 gives the messages fragment and any other position gives the
 * notifications fragment, which gets the seen callback. Titles come from string resources in the
 * same order.
 */
package com.jalnetix.bundesliga.modules.main.inbox.overview.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.inbox.components.notifications.view.NotificationsFragment
import inbox.InboxFragment

/** The inbox's two tabs: the messages, then the notifications, which report each notification the user saw. */
class InboxPagerAdapter(fm: FragmentManager, private val context: Context, private val onNotificationSeen: () -> Unit) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Two pages, so getItem and getPageTitle only ever see positions 0 and 1.
     */
    override fun getCount() = 2

    /**
     * The callback is handed into each new notifications fragment.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) InboxFragment() else NotificationsFragment.newInstance(onNotificationSeen)

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.inbox_messages else R.string.inbox_notifications)
}
