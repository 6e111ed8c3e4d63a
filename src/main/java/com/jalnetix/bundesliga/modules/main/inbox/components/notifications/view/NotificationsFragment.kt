package com.jalnetix.bundesliga.modules.main.inbox.components.notifications.view

import adapters.NotificationsAdapter
import adapters.NotificationsAdapterListener
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.main.achievements.details.AchievementsDetailsActivity
import app.ui.binding.NotificationsFragmentBinding
import inbox.BadgeCountEvent
import app.events.RefreshEvent
import inbox.TabSelectedEvent
import notifications.NotificationItem
import notifications.NotificationItemsHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.PlayerNavigator
import helpers.ActivityNavigator
import helpers.SpacingItemDecoration
import viewmodels.NotificationsViewModel

/**
 * When the system recreates the fragment it uses the no-argument constructor, so
 * onNotificationSeen falls back to the empty default.
 */
class NotificationsFragment(
    val onNotificationSeen: () -> Unit = {}
) : BaseFragment() {
    companion object {
        fun newInstance(onNotificationSeen: () -> Unit): NotificationsFragment {
            return NotificationsFragment(onNotificationSeen)
        }
    }

    private var _binding: NotificationsFragmentBinding? = null
    private val binding: NotificationsFragmentBinding
        get() = _binding!!
    private lateinit var viewModel: NotificationsViewModel
    private val adapter = NotificationsAdapter()
    private val notifiedIds = HashSet<Int?>()
    private val handler = Handler()
    private var visible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[NotificationsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NotificationsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        adapter.setListener(object : NotificationsAdapterListener {
            override fun onItemClick(item: NotificationItem) {
                val achievementId = item.record?.data?.achievementType ?: 0
                val achievementName = item.record?.data?.achievementName ?: ""
                val intent = AchievementsDetailsActivity.newIntent(activity, achievementId, achievementName)
                ActivityNavigator.startActivity(activity, intent, ActivityNavigator.TransitionType.NATURAL)
            }

            override fun onPlayerClick(item: NotificationItem) {
                PlayerNavigator.openPlayer(activity, item.record?.data?.playerId)
            }

            override fun onPlayerBadgeClick(item: NotificationItem) {
                PlayerNavigator.openPlayer(activity, item.record?.data?.playerId)
            }
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Rechecks the visible range on each scroll state change, so newly exposed
                    // unread items get marked.
                    markReadIfVisible()
                }
            })
            adapter = this@NotificationsFragment.adapter
            isNestedScrollingEnabled = false
            addItemDecoration(SpacingItemDecoration(requireActivity(), R.dimen.eight_dp))
        }

        viewModel.notifications().observe(viewLifecycleOwner) { notifications ->
            adapter.setDataSource(notifications)

            if (notifications.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                // Pending runs are dropped in onPause, so this delayed pass never marks items
                // while the fragment is paused.
                handler.postDelayed({ markReadIfVisible() }, 500)
            }

            // Posted on every update, including an empty list, so the badge always reflects the
            // latest data.
            EventBus.getDefault().post(BadgeCountEvent(NotificationItemsHelper.countUnread(notifications)))
        }

        viewModel.refreshRequests().observe(viewLifecycleOwner) {
            postRefreshEvent()
        }

        viewModel.emptyResponses().observe(viewLifecycleOwner) {
            onNotificationSeen()
        }

        viewModel.loadNotifications()
    }

    private fun markReadIfVisible() {
        // Inside NotificationsActivity the list is always on screen; when embedded elsewhere,
        // items are marked only after a TabSelectedEvent has reported the tab visible.
        if (activity is NotificationsActivity || visible) markVisibleItemsRead()
    }

    private fun markVisibleItemsRead() {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()

            // When no item is completely visible, both positions are RecyclerView.NO_POSITION
            // (-1), so the loop runs once with -1 and the index check skips it.
            if (first <= last) {
                for (index in first..last) {
                    if (index >= 0 && adapter.getDataSource()[index].record?.readDate.isNullOrBlank()) {
                        // Each id is sent to markAsRead only once per fragment instance, however
                        // often scrolling re-runs this; all items without an id share the single
                        // null entry.
                        if (!notifiedIds.contains(adapter.getDataSource()[index].record?.notificationId)) {
                            notifiedIds.add(adapter.getDataSource()[index].record?.notificationId)

                            // Placeholder read date marks the item as read locally
                            adapter.getDataSource()[index].record?.readDate = "+"

                            viewModel.markAsRead(adapter.getDataSource()[index])
                        }
                    }
                }
            }

            adapter.notifyItemRangeChanged(first, last - first, Unit)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same object registers twice, hence the check; onStop undoes this.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is TabSelectedEvent) {
            visible = event.visible
            markReadIfVisible()
        }
    }

    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun postRefreshEvent() {
        EventBus.getDefault().post(RefreshEvent())
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenEvent(AnalyticsScreen.NOTIFICATIONS, emptyArray<AnalyticsParam>(), true)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
