/*
 * The three public uploads differ only in the call they pass to upload. upload runs that call in a
 * main-thread coroutine and turns the LoadResult into one observer callback.
 */
package app.di

import app.account.AccountSettingsRepository
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.di.api.game.GameRepository
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/** Uploads the user's profile picture and cover and a league's cover, telling the observer on the main thread. */
class PhotoUploader(
    private val account: AccountSettingsRepository,
    private val game: GameRepository,
    private val retrofit: Retrofit,
) {
    /**
     * Returns a different EmptyResponse type from the observer's, so its payload is never passed
     * on; the observer gets a new EmptyResponse(0) on every success.
     */
    private interface CoverApi {
        @Multipart
        @POST("v4/user/cover")
        suspend fun uploadCover(@Part image: MultipartBody.Part): api.response.EmptyResponse
    }

    fun uploadProfilePicture(file: File?, observer: DisposableSingleObserver<EmptyResponse>) =
        upload(file, observer) { account.setUserProfileImage(it) }

    fun uploadCover(file: File?, observer: DisposableSingleObserver<EmptyResponse>) = upload(file, observer) {
        val part = MultipartBody.Part.createFormData("coverImage", it.name, it.asRequestBody("image/jpeg".toMediaType()))
        // Any failure of the request becomes an ErrorResult, so it reaches onError instead of
        // escaping the coroutine.
        try { Success(retrofit.create(CoverApi::class.java).uploadCover(part)) } catch (e: Throwable) { ErrorResult(e) }
    }

    fun uploadLeagueCover(file: File?, leagueId: String?, observer: DisposableSingleObserver<EmptyResponse>) =
        upload(file, observer) { game.uploadImage(leagueId ?: "", it) }

    private fun upload(file: File?, observer: DisposableSingleObserver<EmptyResponse>, call: suspend (File) -> LoadResult<Any>) {
        MainScope().launch {
            // A null file fails at once with an IllegalArgumentException, and the upload call
            // never runs.
            val result = if (file == null) ErrorResult(IllegalArgumentException("no image")) else call(file)
            // A disposed observer gets no callback, even though the upload has already run.
            if (observer.isDisposed) return@launch
            // An ErrorResult that carries no error is reported as an IllegalStateException.
            when (result) {
                is Success -> observer.onSuccess(EmptyResponse(0))
                is ErrorResult -> observer.onError(result.error ?: IllegalStateException())
            }
        }
    }
}
