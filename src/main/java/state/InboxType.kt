/*
 * Lists the three kinds of inbox the app tells apart.
 */
package state

enum class InboxType { CHAMPIONSHIP, SINGLE_PLAYER, INBOX }
