// Stand-in for the video ad SDK's content tracker (the SDK is not available here): it only keeps the user it is told.
package dc

class ContentMelsadexTracker {
    private var userId: String? = null

    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
