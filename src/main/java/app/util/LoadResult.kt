/*
 * Covariant sealed base; out T lets ErrorResult, a LoadResult<Nothing>, fit any LoadResult<T>.
 */
package app.util

sealed class LoadResult<out T>
