/*
 * Converts a CompetitionConfiguration into AppConfigData by copying its ten fields unchanged, with
 * no validation or defaults.
 */
package app.model

import app.model.AppConfigData as AppConfig

fun CompetitionConfiguration.mapToAppConfigData(): AppConfig =
    with(this) {
        // Arguments are positional, so their order must follow AppConfigData's constructor.
        AppConfig(
            competitionId,
            liveMatchDayStartDate,
            liveMatchDayEndDate,
            playerSpecificRealtimeChannel,
            matchSpecificRealtimeChannel,
            budgetWithTeam,
            budgetWithoutTeam,
            teamValue,
            competitionType,
            isLive
        )
    }
