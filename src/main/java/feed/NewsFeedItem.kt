package feed

class NewsFeedItem
