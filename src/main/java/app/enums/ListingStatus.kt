/*
 * Listing statuses numbered 1–3; status is typed Int? but every constant sets it.
 */
package app.enums

enum class ListingStatus(val status: Int?) {
    DEFAULT(1),

    BEST(2),

    PENDING(3)
}
