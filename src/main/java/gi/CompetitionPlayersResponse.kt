package gi

class CompetitionPlayersResponse
