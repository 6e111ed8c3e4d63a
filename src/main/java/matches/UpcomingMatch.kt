/*
 * Declares an upcoming match type that holds no data.
 */
package matches

class UpcomingMatch
