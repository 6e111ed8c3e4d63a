package app.model

import app.annotations.JsonKey

data class ActivityFeedUser(
    @JsonKey("i")
    val userId: String?,
    @JsonKey("n")
    val userName: String?,
    @JsonKey("pl")
    val placement: Int?,
    @JsonKey("p")
    val points: Int?
) {
    /**
     * Replaces the generated data class toString and prints all four fields, including userName.
     */
    override fun toString(): String {
        return "ActivityFeedMatchDayUserData(userId=$userId, userName=$userName, placement=$placement, points=$points)"
    }
}
