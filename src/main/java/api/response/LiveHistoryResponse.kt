/*
 * Declares an empty response type that has no fields or members.
 */
package api.response

class LiveHistoryResponse
