/*
 * Shows one of three points-distribution topics, chosen by an int extra that createIntent stores.
 * onCreate reads the extra and creates the adapter before initUi runs. prepareText sets the title
 * and, for the points table, pushes an event list. showText then renders the text as HTML, or for
 * special cases shows an event list and hides the text view. textType and adapter are shared
 * state, so readIntentExtras must come before initUi.
 */
package com.jalnetix.bundesliga.ui.livematch2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import app.ui.binding.ActivityPointsDistributionTextInfoBinding
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import utils.PointsDistributionEvents
import util.StringUtils
import app.util.onClick
import model.Event
import adapter.EventAdapter

class PointsDistributionTextInfoActivity: BaseActivity() {

    companion object {

        /**
         * This single key is used both when writing the extra in createIntent and when reading it
         * in readIntentExtras.
         */
        private const val EXTRA_TEXT_TYPE_KEY = "textType"

        const val GENERAL_TEXT_TYPE = 1
        const val POINTS_TABLE_TEXT_TYPE = 2
        const val SPECIAL_CASES_TEXT_TYPE = 3

        fun createIntent(context: Context, textType: Int): Intent {
            val intent = Intent(context, PointsDistributionTextInfoActivity::class.java)
            intent.putExtra(EXTRA_TEXT_TYPE_KEY, textType)
            return intent
        }
    }

    private lateinit var binding: ActivityPointsDistributionTextInfoBinding

    private var adapter: EventAdapter? = null
    /**
     * A value of 0 means no type; it stays 0 when the intent lacks the extra.
     */
    private var textType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPointsDistributionTextInfoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        this.onBackPressedDispatcher.addCallback {
            finish()
            overridePendingTransition(
                R.anim.translate_right_in,
                R.anim.translate_right_out
            )
        }

        // Order matters here. Without readIntentExtras first, textType stays 0, so nothing is
        // shown, and a null adapter would be attached to the list.
        readIntentExtras()
        initUi()
    }

    override fun initUi() {
        // prepareText may already submit events to the adapter; this works because the adapter
        // exists before it is attached to the RecyclerView below.
        val text = prepareText(textType)

        showText(text)

        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        binding.backButton.onClick { onBackButtonClick() }
    }

    fun onBackButtonClick() {
        this.onBackPressedDispatcher.onBackPressed()
    }

    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            this.textType = intent.getIntExtra(EXTRA_TEXT_TYPE_KEY, 0)
        }

        adapter = EventAdapter()
    }

    private fun showText(text: String?) {
        // Null or empty text skips everything. For special cases, the fetched text only passes
        // this check, and the event list is shown in its place.
        if (!StringUtils.isNullOrEmpty(text)) {
            if (textType == SPECIAL_CASES_TEXT_TYPE) {
                showSpecialTables()
            } else {
                // The string resource is parsed as HTML so that its markup renders as formatting.
                binding.textView.text =  Html.fromHtml(text)
            }
        }
    }

    private fun showSpecialTables() {
        val events: List<Event> = PointsDistributionEvents.createSpecialTablesEvents()
        submitEvents(events)

        // Hiding the text view leaves only the event list visible for special cases.
        binding.textView.visibility = View.GONE
    }

    private fun prepareText(textType: Int): String? {
        // Type 0 returns null, and any other unmatched value (for example 7) falls through to the
        // empty string; showText ignores both.
        if (textType == 0) {
            return null
        }

        when (textType) {
            GENERAL_TEXT_TYPE -> {
                binding.titleTextView.text = getString(R.string.lmd_pd_info_lmd)
                return this.getString(R.string.live_match_day_description)
            }
            POINTS_TABLE_TEXT_TYPE -> {
                binding.titleTextView.text = getString(R.string.lmd_pd_info_punktetabelle)
                // The points table is the only type that shows both an event list and a
                // description text.
                val events: List<Event> = PointsDistributionEvents.createPointsTableEventsArray()
                submitEvents(events)

                return this.getString(R.string.points_table_description)
            }
            SPECIAL_CASES_TEXT_TYPE -> {
                binding.titleTextView.text = getString(R.string.lmd_pd_info_sonderfalle)
                return this.getString(R.string.special_cases_first_text)
            }
        }
        return ""
    }

    private fun submitEvents(events: List<Event> ) {
        // Does nothing while adapter is null, so any call before readIntentExtras is silently
        // dropped.
        adapter?.submitList(events)
    }
}
