/*
 * Declares a news details response type with no fields.
 */
package news

class NewsDetailsResponse
