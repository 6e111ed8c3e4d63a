package app.model

/** The match-day chart reads a manager's match days under this name; they are the profile's match-day performances. */
typealias ManagerMatchDayPerformance = ManagerProfileMatchDayPerformance
