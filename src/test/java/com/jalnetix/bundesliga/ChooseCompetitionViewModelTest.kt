package com.jalnetix.bundesliga

import android.os.Looper
import app.di.factories.BackendApiModule
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import com.jalnetix.bundesliga.modules.league.chooseCompetition.ChooseCompetitionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The older competition picker lists the server's competitions and narrows them to the names holding the search text. */
@RunWith(RobolectricTestRunner::class)
class ChooseCompetitionViewModelTest {

    @Test
    fun searchNarrowsTheCompetitionsByName() {
        val standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        try {
            val viewModel = ChooseCompetitionViewModel(App.instance.component.get(GeneralSectionRepository::class.java))
            viewModel.load()
            // Waits at most ten seconds. If the wait times out, the value stays null and the
            // assertion below fails against null.
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.competitionsLiveData.value == null && System.currentTimeMillis() < deadline) {
                // Idling delivers LiveData updates posted to the main thread, and the sleep leaves
                // time for the request's own thread.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(listOf("Bundesliga", "2. Bundesliga"), viewModel.competitionsLiveData.value?.map { it.name })

            // "Bundesliga" does not contain "2.", so only "2. Bundesliga" should remain. The
            // result is checked at once, with no waiting.
            viewModel.search("2.")
            assertEquals(listOf("2. Bundesliga"), viewModel.competitionsLiveData.value?.map { it.name })
        } finally {
            System.clearProperty(BackendApiModule.API_URL_PROPERTY)
            standIn.stop()
        }
    }
}
