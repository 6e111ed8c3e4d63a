package app.util

/**
 * The success case of [LoadResult], holding the loaded [data]; some screens read it as [value].
 */
data class Success<out T>(val data: T) : LoadResult<T>() {
    val value: T get() = data
}
