/*
 * Update callback for match countdowns that ignores every value it receives.
 */
package com.jalnetix.bundesliga.version4.ui.home

import app.model.MatchCountdown as HomeUpdate

class EmptyConsumer : (HomeUpdate) -> Unit {
    override fun invoke(it: HomeUpdate) {
    }
}
