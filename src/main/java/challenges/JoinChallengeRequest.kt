package challenges

class JoinChallengeRequest
