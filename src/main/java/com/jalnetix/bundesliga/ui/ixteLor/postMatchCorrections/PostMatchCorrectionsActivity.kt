/*
 * Shows a read-only list of post-match correction events passed in through the intent, with the
 * latest match time first. createIntent stores the corrections under an extra key that
 * readCorrectionsExtra reads back with the getSerializableExtra overload suited to the API level.
 * The back image and the system back both go through finishWithResult, which returns RESULT_OK and
 * closes with the natural exit transition. The adapter's handlers are no-ops, so rows do not
 * respond to interaction.
 */
package com.jalnetix.bundesliga.ui.ixteLor.postMatchCorrections

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ActivityTransitions
import app.util.setOnClickAction
import app.events.LiveEvent
import app.livefeed.EventAdapter
import app.model.PostMatchCorrections
import app.ui.binding.PostMatchCorrectionsBinding

class PostMatchCorrectionsActivity : AppCompatActivity() {

    private lateinit var binding: PostMatchCorrectionsBinding

    /**
     * Created on first use in setupRecyclerView.
     */
    private val adapter: EventAdapter by lazy { createAdapter() }

    private fun noOpEventHandler(event: LiveEvent) = Unit

    private fun noOpAction() = Unit

    private fun setupBackNavigation() {
        binding.backImage.setOnClickAction(::finishWithResult)
        // This callback replaces the default back handling, so system back also sets the result
        // before closing.
        onBackPressedDispatcher.addCallback(this) {
            finishWithResult()
        }
    }

    private fun setupRecyclerView() {
        binding.postMatchCorrectionsList.layoutManager = LinearLayoutManager(this)
        binding.postMatchCorrectionsList.adapter = adapter
    }

    /**
     * API 33 and later use the typed overload. Older versions cast with as?, so an extra of the
     * wrong type gives null. With a null result, the list stays empty.
     */
    private fun readCorrectionsExtra(): PostMatchCorrections? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(
                "post_match_corrections",
                PostMatchCorrections::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("post_match_corrections") as? PostMatchCorrections
        }

    private fun finishWithResult() {
        // The result carries no data; callers can only tell that the screen was closed.
        setResult(RESULT_OK, Intent())
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    private fun createAdapter():EventAdapter = EventAdapter(
        ::noOpEventHandler,
        ::noOpAction
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostMatchCorrectionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        setupBackNavigation()
        // eventAttribute is cleared on every event before the list reaches the adapter.
        readCorrectionsExtra()?.let { postMatchCorrections ->
            postMatchCorrections.postMatchCorrections.forEach { matchPlayerEvent ->
                matchPlayerEvent.eventAttribute = null
            }
            // Sorted by descending matchTime: events at 10, 85 and 45 show as 85, 45, 10.
            adapter.setEvents(postMatchCorrections.postMatchCorrections.sortedWith { a, b ->
                compareValues(b.matchTime, a.matchTime)
            })
        }
    }

    companion object Launcher {

        /**
         * The key must match the one readCorrectionsExtra uses. A null argument is stored as a
         * null extra, which leaves the list empty.
         */
        fun createIntent(
            from: Context,
            postMatchCorrections: PostMatchCorrections?,
        ): Intent {
            return Intent(from, PostMatchCorrectionsActivity::class.java).also { intent ->
                intent.putExtra("post_match_corrections", postMatchCorrections)
            }
        }
    }
}
