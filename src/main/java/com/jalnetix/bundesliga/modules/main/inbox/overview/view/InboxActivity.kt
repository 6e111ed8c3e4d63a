/*
 * Shows a two-tab inbox whose tabs carry custom views with a count badge. Tab 0's badge follows
 * the view model's message count. Tab 1's badge is set by `BadgeCountEvent`s on `EventBus` and
 * lowered by one through the pager adapter callback. The activity listens to `EventBus` only
 * between `onStart` and `onStop`. Page changes post a `TabSelectedEvent`. `initUi` must run before
 * `bindViewModel`, because the observers look up views inside the tab custom views that `initUi`
 * installs.
 */
package com.jalnetix.bundesliga.modules.main.inbox.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.customView.ScrollControlledViewPager
import helpers.ActivityNavigator
import helpers.KeyboardUtils
import inbox.BadgeCountEvent
import inbox.TabSelectedEvent
import util.ColorResolver
import app.ui.binding.InboxBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InboxActivity : BaseActivity() {

    private lateinit var viewModel: InboxViewModel
    private lateinit var binding: InboxBinding

    companion object {
        fun createIntent(from: Context): Intent = Intent(from, InboxActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InboxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(InboxViewModel::class.java)
        initUi()
        bindViewModel()
    }

    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onStart() {
        super.onStart()
        // `EventBus` throws on a second `register` of the same subscriber, so the check keeps
        // repeated `onStart` calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun initUi() {
        binding.backButton.setOnClickListener(::onNavigateUpClick)

        // If the tab, its custom view or its text is missing, or the parsed number is null, the
        // lambda returns and the badge is left as it is. For example, a shown "3" becomes 2, and a
        // shown "1" becomes 0, which hides the badge.
        binding.viewPager.adapter = InboxPagerAdapter(supportFragmentManager, this) {
            // Decrease the activities tab badge by one
            updateBadge(BadgeCountEvent(
                binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.notification)?.text
                    ?.let { ColorResolver.parseNumber(it.toString()) }?.toInt()?.minus(1)
                    ?: return@InboxPagerAdapter))
        }
        binding.viewPager.addOnPageChangeListener(PageChangeListener(binding.viewPager, this))
        // `setupWithViewPager` rebuilds the tabs from the adapter, so the custom views have to be
        // set after it or they would be lost.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.getTabAt(0)?.setCustomView(R.layout.activity_timeline_pager_item_messages)
        binding.tabLayout.getTabAt(1)?.setCustomView(R.layout.activity_timeline_pager_item_activities)
    }

    private fun onNavigateUpClick(v: View) {
        onBackPressed()
    }

    private fun bindViewModel() {
        // Setting the text and toggling the visibility of `notificationLayout` means a count of 0
        // hides the whole badge rather than showing "0".
        viewModel.messagesBadgeCount().observe(this) { badgeCount ->
            with(binding.tabLayout.getTabAt(0)?.customView) {
                this?.findViewById<TextView>(R.id.notification)?.text = badgeCount.toString()
            }
            binding.tabLayout.getTabAt(0)?.customView?.findViewById<View>(R.id.notificationLayout)?.visibility =
                if (badgeCount == 0) View.GONE
                else View.VISIBLE
        }

        viewModel.refresh()
    }

    private class PageChangeListener(private val pager: ScrollControlledViewPager,
                                     private val activity: InboxActivity) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            // The keyboard is hidden only once a swipe has settled on tab 1, not while it is still
            // moving.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager.currentItem == 1) {
                KeyboardUtils.hideKeyboard(activity.currentFocus)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The event carries true only for tab 1 and false for any other tab.
            EventBus.getDefault().post(TabSelectedEvent(position == 1))
        }
    }

    /**
     * Writes to tab 1 only. A count of 0 hides the badge layout, and any other value shows it with
     * that number.
     */
    private fun updateBadge(badgeCountEvent: BadgeCountEvent) {
        binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.notification)?.text =
            badgeCountEvent.count.toString()
        binding.tabLayout.getTabAt(1)?.customView?.findViewById<View>(R.id.notificationLayout)?.visibility =
            if (badgeCountEvent.count == 0) View.GONE
            else View.VISIBLE
    }

    /**
     * Main-thread delivery lets the badge views be changed even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: BadgeCountEvent) {
        updateBadge(e)
    }

}
