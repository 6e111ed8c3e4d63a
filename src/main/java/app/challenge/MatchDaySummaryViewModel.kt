/*
 * Keeps the ScreenData for the challenge match day summary across configuration changes. Creating
 * it triggers injection through the app component.
 */
package app.challenge

import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData

class MatchDaySummaryViewModel : ViewModel() {
    var screenData: ScreenData? = null

    init {
        App.instance.component.inject(this)
    }
}
