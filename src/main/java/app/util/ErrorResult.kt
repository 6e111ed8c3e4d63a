/*
 * Wraps an optional Throwable as a failing LoadResult, with equality and hashing based only on
 * that throwable; a null error hashes to 0.
 */
package app.util

class ErrorResult(val error: Throwable?) : LoadResult<Nothing>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ExceptionResult(error=$error)"
    }
}
