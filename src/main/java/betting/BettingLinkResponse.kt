/*
 * A class with no members, so an instance carries no data.
 */
package betting

class BettingLinkResponse
