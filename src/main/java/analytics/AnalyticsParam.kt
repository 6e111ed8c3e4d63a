package analytics

/** One property sent with a screen event, e.g. ("achievement_name", "Top scorer"). */
data class AnalyticsParam(val key: String, val value: String)
