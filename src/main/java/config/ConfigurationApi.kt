package config

import retrofit2.http.GET

/** The app configuration call of the older screens. */
interface ConfigurationApi {
    @GET("v4/config")
    suspend fun getConfiguration(): ConfigurationResponse
}
