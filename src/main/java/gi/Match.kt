package gi

typealias Match = matches.UpcomingMatch
