package vi

class LiveMatchDayOverviewResponse
