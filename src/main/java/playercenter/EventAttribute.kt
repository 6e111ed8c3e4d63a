/*
 * Integer codes matched against a match player event's eventAttribute field.
 */
package playercenter

enum class EventAttribute(val type: Int) {
    NONE(0),
    CHANGED(1),
    POST_MATCH(2),
    POST_MATCH_CORRECTION(3)

}
