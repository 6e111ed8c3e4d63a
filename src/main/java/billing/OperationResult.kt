/*
 * Two-state outcome, FAIL or SUCCESS, of a billing operation.
 */
package billing

enum class OperationResult {
    FAIL,
    SUCCESS
}
