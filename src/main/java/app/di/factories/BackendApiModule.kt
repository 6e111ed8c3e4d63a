/*
 * Builds the backend networking stack: an OkHttpClient with two interceptors, a Retrofit on top of
 * it, and one proxy per API service interface. The interceptors from provideLoggingInterceptor and
 * provideCookieInterceptor go into provideOkHttpClient. provideRetrofit then combines that client
 * with the endpoint string and the Gson converter, and each provide…Api method takes the resulting
 * Retrofit. The auth interceptor reads the token through App.instance's component at request time,
 * so that component must exist before the first request. Both endpoint lookup and header injection
 * block the calling thread with runBlocking while they read from the datastore.
 */
package app.di.factories

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.accountSettings.AccountSettingsApiService
import com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService
import com.jalnetix.bundesliga.di.api.baseSection.BaseSectionApiService
import com.jalnetix.bundesliga.di.api.challengeSection.LorroTecApiService
import com.jalnetix.bundesliga.di.api.challengeSection.ChallengeSectionApiService
import com.jalnetix.bundesliga.di.api.chat.ChatApiService
import com.jalnetix.bundesliga.di.api.competitionSection.CompetitionSectionApiService
import com.jalnetix.bundesliga.di.api.game.GameApiService
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionApiService
import com.jalnetix.bundesliga.di.api.ixteLor.IxteLorApiService
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikApiService
import com.jalnetix.bundesliga.di.api.userSection.UserSectionApiService
import com.jalnetix.bundesliga.modules.main.base.betting.repo.BettingApiService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.AppInfo
import app.util.StringMatcher

/**
 * Holds no state, so each provide method builds a new object; whether one client or Retrofit is
 * shared depends on how callers keep the results.
 */
class BackendApiModule {
    fun provideOkHttpClient(
        debugInterceptor: Interceptor,
        cookieInterceptor: Interceptor
    ): OkHttpClient {
        // Connect, write and read timeouts are each 120 seconds, so a stalled phase can hold a
        // request for two minutes. Application interceptors run in the order added, so the debug
        // interceptor sees the request before the second one attaches the auth headers.
        return OkHttpClient.Builder().apply {
            connectTimeout(120, TimeUnit.SECONDS)
            writeTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            addInterceptor(debugInterceptor)
            addInterceptor(cookieInterceptor)
        }.build()
    }

    /**
     * Every service created from this Retrofit resolves its relative paths against baseEndpoint,
     * parses bodies with Gson and may return RxJava 2 types through the call adapter.
     */
    fun provideRetrofit(
        baseEndpoint: String,
        gsonConverter: GsonConverterFactory,
        okClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseEndpoint)
            .addConverterFactory(gsonConverter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okClient)
            .build()
    }

    fun provideEndpoint(datastoreHelper: DatastoreHelper): String {
        // Staging and develop builds may use an API URL stored for testing
        return if (StringMatcher.equalsIgnoreCase("live", "staging")
            || StringMatcher.equalsIgnoreCase("live", "develop")
        ) {
            // The testing URL is read once and blocks the caller until it arrives. firstOrNull
            // yields null if the flow completes without emitting, and any null result falls back
            // to ENDPOINT_LIVE.
            runBlocking {
                datastoreHelper.getApiUrlForTesting().firstOrNull()
            } ?: ENDPOINT_LIVE
        } else {
            // The system property API_URL_PROPERTY points the app at another backend (e.g. the
            // stand-in server on this machine); without it the live endpoint is used.
            System.getProperty(API_URL_PROPERTY) ?: ENDPOINT_LIVE
        }
    }

    fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    /**
     * Level.NONE makes HttpLoggingInterceptor log nothing, so this interceptor passes traffic
     * through unchanged until the level is raised.
     */
    fun provideLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Wraps addAuthHeaders as an Interceptor, so every request sent through the client carries the
     * user agent, language and bearer token.
     */
    fun provideCookieInterceptor(): Interceptor {
        return Interceptor { chain: Interceptor.Chain -> addAuthHeaders(chain) }
    }

    /**
     * Copies the request with three added headers and forwards the copy down the chain.
     * Accept-Language is the device default locale as a language tag, such as de-DE. addHeader
     * appends instead of replacing, so a request that already has an Authorization header ends up
     * with two.
     */
    private fun addAuthHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .addHeader("User-agent", AppInfo.userAgent())
            .addHeader("Accept-Language", Locale.getDefault().toLanguageTag())
            .apply {
                // Blocks until the current auth token is available
                runBlocking {
                    // first() waits for the token flow's first value, so a flow that never emits
                    // stalls this network thread. A flow that completes without emitting makes
                    // first() throw NoSuchElementException out of the interceptor.
                    App.instance.component.datastoreHelper().getAppAuthTokenFlow().first()
                        .let { authToken ->
                            addHeader("Authorization", "Bearer $authToken")
                        }
                }
            }.build()
        return chain.proceed(newRequest)
    }

    /**
     * Like each provide…Api method below, this creates a proxy whose calls use the given
     * Retrofit's client, base URL and converters, and every call makes a new proxy.
     */
    fun provideGameApi(retrofit: Retrofit): GameApiService {
        return retrofit.create(GameApiService::class.java)
    }

    fun provideBaseSectionApi(retrofit: Retrofit): BaseSectionApiService {
        return retrofit.create(BaseSectionApiService::class.java)
    }

    fun provideUserSectionApi(retrofit: Retrofit): UserSectionApiService {
        return retrofit.create(UserSectionApiService::class.java)
    }

    fun provideCompetitionSectionApi(retrofit: Retrofit): CompetitionSectionApiService {
        return retrofit.create(CompetitionSectionApiService::class.java)
    }

    fun provideIxteLorApi(retrofit: Retrofit): IxteLorApiService {
        return retrofit.create(IxteLorApiService::class.java)
    }

    fun provideGeneralSectionApi(retrofit: Retrofit): GeneralSectionApiService {
        return retrofit.create(GeneralSectionApiService::class.java)
    }

    fun provideChallengeSectionApi(retrofit: Retrofit): ChallengeSectionApiService {
        return retrofit.create(ChallengeSectionApiService::class.java)
    }

    fun provideLorroTecApi(retrofit: Retrofit): LorroTecApiService {
        return retrofit.create(LorroTecApiService::class.java)
    }

    fun provideAccountSettingsApi(retrofit: Retrofit): AccountSettingsApiService {
        return retrofit.create(AccountSettingsApiService::class.java)
    }

    fun provideChatApi(retrofit: Retrofit): ChatApiService {
        return retrofit.create(ChatApiService::class.java)
    }

    fun provideCalriVikApi(retrofit: Retrofit): CalriVikApiService {
        return retrofit.create(CalriVikApiService::class.java)
    }

    fun provideAdminSettingsApi(retrofit: Retrofit): AdminSettingsApiService {
        return retrofit.create(AdminSettingsApiService::class.java)
    }

    fun provideBettingApi(retrofit: Retrofit): BettingApiService {
        return retrofit.create(BettingApiService::class.java)
    }

    companion object {
        /**
         * Fallback base URL used when neither a testing URL nor the system property gives one.
         */
        private const val ENDPOINT_LIVE = "https://api.backend.example"
        /**
         * Name of the JVM system property read by provideEndpoint; it is visible outside the
         * class.
         */
        const val API_URL_PROPERTY = "bundesliga.api.url"
    }
}
