package vi

class LiveHistoryResponse
