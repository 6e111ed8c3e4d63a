/*
 * An empty class with no members, no constructor parameters and no body.
 */
package lineup

class LineUpResponse
