package responses

import app.model.CompetitionSearchResult

/** The players a search in the league's competition found. */
class PlayerSearchResponse(val players: List<CompetitionSearchResult>?)
