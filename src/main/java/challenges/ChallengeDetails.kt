package challenges

class ChallengeDetails
