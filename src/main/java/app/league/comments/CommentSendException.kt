/*
 * A Throwable subclass that carries nothing beyond its message.
 */
package app.league.comments

class CommentSendException(message: String) : Throwable(message)
