package com.jalnetix.bundesliga.version4.ui.ixteLor.playerProfile

/**
 * No-op callback for cases where no action is needed.
 */
object NoOpCallback: Function0<Unit> {
    /**
     * As an object, one shared instance serves every caller needing nothing.
     */
    override fun invoke() {
        // No operation
    }
}
