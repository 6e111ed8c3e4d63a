/*
 * Builds the object graph once per App. Each shared object sits behind a provider that makes it on
 * the first get() and returns that same instance afterwards, and providers hand their dependencies
 * to one another, so one get() can build a whole chain: asking for Retrofit also builds the
 * endpoint, the client and its interceptors. Requests by class go through get. It looks in
 * bindings by exact class, otherwise builds the object through an @Inject constructor, and then
 * fills its @Inject fields with inject. ViewModelFactory calls back into hasBinding and get, and
 * the older screens use the named accessors, which return the same cached instances.
 */
package app.di

import adminsettings.AdminSettingsRepository
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.account.AccountSettingsRepository
import app.basesection.repository.BaseSectionRepository
import app.challenge.lineup.ChallengeSectionRepository
import app.challenge.lineup.LorroTecRepository
import app.competition.CompetitionSectionRepository
import app.di.factories.AccountSettingsFactory
import app.di.factories.AdminSettingsFactory
import app.di.factories.AppEventBusFactory
import app.di.factories.ApiClientFactory
import app.di.factories.AppDataFactory
import app.di.factories.BackendApiModule
import app.di.factories.BaseSectionRepositoryFactory
import app.di.factories.LoggingInterceptorFactory
import app.di.factories.CalriVikApiServiceFactory
import app.di.factories.GsonConverterFactoryFactory
import app.di.factories.OkHttpClientFactory
import app.di.factories.LiveEventBusFactory
import app.di.factories.DatastoreModule
import app.di.factories.FirebaseAppFactory
import app.di.factories.FirebaseFirestoreFactory
import app.di.factories.FirebaseModule
import app.di.factories.GameApiServiceFactory
import app.di.factories.GeneralSectionApiServiceFactory
import app.di.factories.IxteLorApiServiceFactory
import app.di.factories.MiscModule
import app.di.factories.InviteSharerFactory
import app.di.factories.PubNubFactory
import app.di.factories.PubNubModule
import app.di.factories.RepositoryModule
import app.di.factories.InviteSharerModule
import app.di.factories.AuthInterceptorFactory
import app.di.factories.EndpointFactory
import app.di.factories.UserSectionApiServiceFactory
import app.events.AppEventBus
import app.events.LiveEventBus
import app.ixtelor.repository.IxteLorRepository
import chat3.ChatRepository
import chat3.MessagesRepository
import billing2.BillingLogger
import billing2.BillingLoggerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.accountSettings.AccountSettingsApiService
import com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService
import com.jalnetix.bundesliga.di.api.baseSection.BaseSectionApiService
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikApiService
import com.jalnetix.bundesliga.di.api.calrivik.CalriVikRepository
import com.jalnetix.bundesliga.di.api.challengeSection.ChallengeSectionApiService
import com.jalnetix.bundesliga.di.api.challengeSection.LorroTecApiService
import com.jalnetix.bundesliga.di.api.chat.ChatApiService
import com.jalnetix.bundesliga.di.api.competitionSection.CompetitionSectionApiService
import com.jalnetix.bundesliga.di.api.game.GameApiService
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionApiService
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import com.jalnetix.bundesliga.di.api.ixteLor.IxteLorApiService
import com.jalnetix.bundesliga.di.api.userSection.UserSectionApiService
import com.jalnetix.bundesliga.modules.main.base.betting.repo.BettingApiService
import com.pubnub.api.PubNub
import config.RemoteConfiguration
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import invite.InviteSharer
import okhttp3.OkHttpClient
import preferences.Preferences
import preferences.read
import retrofit2.Retrofit
import usersection.UserSectionRepository
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Provider

/**
 * The application's component, written by hand in the form Dagger would generate it: it joins the
 * modules of `app.di.factories` through their factories, keeps one instance of each object the
 * program shares (settings, HTTP client, Retrofit, API services, repositories, event buses), fills
 * the `@Inject` fields of the objects passed to [inject], and makes view models through
 * [viewModelFactory].
 */
class AppComponent(app: App) {

    /**
     * Kotlin initialises these properties top to bottom, so a provider passed directly to a
     * Factory.create must be declared above its user, or the factory receives null. The single
     * lambdas read their providers only at get() time, so they may refer to providers declared
     * later.
     */
    private val backendApiModule = BackendApiModule()
    private val repositoryModule = RepositoryModule()
    private val datastoreModule = DatastoreModule()
    private val firebaseModule = FirebaseModule()
    private val miscModule = MiscModule()
    private val pubNubModule = PubNubModule()
    private val storageModule = InviteSharerModule()

    /**
     * Holds the one App instance. bindings maps App, Application and Context to this same
     * provider, so get(Context::class.java) returns the application.
     */
    private val appProvider: Provider<App> = InstanceFactory.create(app)

    /**
     * The endpoint, account settings, chat messages, PubNub, Preferences and the billing logger
     * all take this one helper.
     */
    private val datastoreHelperProvider: Provider<DatastoreHelper> =
        DoubleCheck.provider(AppDataFactory.create(datastoreModule, appProvider))

    // Backend: endpoint, interceptors, OkHttp client, Gson converter and Retrofit, one of each.
    private val endpointProvider: Provider<String> =
        DoubleCheck.provider(EndpointFactory.create(backendApiModule, datastoreHelperProvider))
    /**
     * Both interceptors are built once and go only into the OkHttp client below; bindings does not
     * expose them.
     */
    private val loggingInterceptorProvider =
        DoubleCheck.provider(LoggingInterceptorFactory.create(backendApiModule))
    private val authInterceptorProvider =
        DoubleCheck.provider(AuthInterceptorFactory.create(backendApiModule))
    /**
     * The provider that bindings exposes for OkHttpClient is the same one ApiClientFactory
     * receives for Retrofit.
     */
    private val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(
        OkHttpClientFactory.create(backendApiModule, loggingInterceptorProvider, authInterceptorProvider)
    )
    private val gsonConverterProvider = DoubleCheck.provider(GsonConverterFactoryFactory.create(backendApiModule))
    /**
     * DoubleCheck keeps its first result, so the endpoint provider returns the same string for the
     * component's whole lifetime. Every API service below shares this Retrofit, and so do
     * ApiManager, ScoutApi, LeagueRepository, PhotoUploader and RemoteConfiguration.
     */
    private val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(
        ApiClientFactory.create(backendApiModule, endpointProvider, gsonConverterProvider, okHttpClientProvider)
    )

    // API services.
    private val gameApiProvider: Provider<GameApiService> =
        DoubleCheck.provider(GameApiServiceFactory.create(backendApiModule, retrofitProvider))
    private val generalSectionApiProvider: Provider<GeneralSectionApiService> =
        DoubleCheck.provider(GeneralSectionApiServiceFactory.create(backendApiModule, retrofitProvider))
    private val ixteLorApiProvider: Provider<IxteLorApiService> =
        DoubleCheck.provider(IxteLorApiServiceFactory.create(backendApiModule, retrofitProvider))
    private val calriVikApiProvider: Provider<CalriVikApiService> =
        DoubleCheck.provider(CalriVikApiServiceFactory.create(backendApiModule, retrofitProvider))
    private val userSectionApiProvider: Provider<UserSectionApiService> =
        DoubleCheck.provider(UserSectionApiServiceFactory.create(backendApiModule, retrofitProvider))
    /**
     * From here on, the services come from the module's provide methods inside single rather than
     * from a Factory class. Both forms create the service once and return it thereafter.
     */
    private val baseSectionApiProvider: Provider<BaseSectionApiService> =
        single { backendApiModule.provideBaseSectionApi(retrofitProvider.get()) }
    private val competitionSectionApiProvider: Provider<CompetitionSectionApiService> =
        single { backendApiModule.provideCompetitionSectionApi(retrofitProvider.get()) }
    private val challengeSectionApiProvider: Provider<ChallengeSectionApiService> =
        single { backendApiModule.provideChallengeSectionApi(retrofitProvider.get()) }
    private val lorroTecApiProvider: Provider<LorroTecApiService> =
        single { backendApiModule.provideLorroTecApi(retrofitProvider.get()) }
    private val accountSettingsApiProvider: Provider<AccountSettingsApiService> =
        single { backendApiModule.provideAccountSettingsApi(retrofitProvider.get()) }
    private val chatApiProvider: Provider<ChatApiService> =
        single { backendApiModule.provideChatApi(retrofitProvider.get()) }
    private val adminSettingsApiProvider: Provider<AdminSettingsApiService> =
        single { backendApiModule.provideAdminSettingsApi(retrofitProvider.get()) }
    private val bettingApiProvider: Provider<BettingApiService> =
        single { backendApiModule.provideBettingApi(retrofitProvider.get()) }

    // Repositories, each on its API service.
    private val gameRepositoryProvider =
        single { repositoryModule.provideGameRepository(gameApiProvider.get()) }
    /**
     * This is the only repository built through a Factory class, which receives the API provider
     * rather than the service.
     */
    private val baseSectionRepositoryProvider: Provider<BaseSectionRepository> =
        DoubleCheck.provider(BaseSectionRepositoryFactory.create(repositoryModule, baseSectionApiProvider))
    private val userSectionRepositoryProvider =
        single { repositoryModule.provideUserRepository(userSectionApiProvider.get()) }
    private val competitionSectionRepositoryProvider =
        single { repositoryModule.provideCompetitionRepository(competitionSectionApiProvider.get()) }
    private val generalSectionRepositoryProvider =
        single { repositoryModule.provideGeneralRepository(generalSectionApiProvider.get()) }
    private val ixteLorRepositoryProvider =
        single { repositoryModule.providePlayRepository(ixteLorApiProvider.get()) }
    private val challengeSectionRepositoryProvider =
        single { repositoryModule.provideChallengeSectionRepository(challengeSectionApiProvider.get()) }
    private val lorroTecRepositoryProvider =
        single { repositoryModule.provideLorroTecRepository(lorroTecApiProvider.get()) }
    /**
     * Account settings need both the settings helper and their API service. PhotoUploader uses
     * this same repository for profile pictures.
     */
    private val accountSettingsRepositoryProvider = single {
        AccountSettingsFactory.provideAccountSettings(
            repositoryModule, datastoreHelperProvider.get(), accountSettingsApiProvider.get()
        )
    }
    /**
     * The billing logger receives this same chat repository.
     */
    private val chatRepositoryProvider =
        single { repositoryModule.provideChatRepository(chatApiProvider.get()) }
    /**
     * Built straight from the settings helper, with no API service.
     */
    private val chatMessagesProvider: Provider<MessagesRepository> =
        single { MessagesRepository(datastoreHelperProvider.get()) }
    private val calriVikRepositoryProvider =
        single { repositoryModule.provideCalriVikRepository(calriVikApiProvider.get()) }
    private val adminSettingsRepositoryProvider = single {
        AdminSettingsFactory.provideAdminSettings(repositoryModule, adminSettingsApiProvider.get())
    }

    // Event buses: subscribers must share one of each.
    private val anyEventBusProvider: Provider<AppEventBus> =
        DoubleCheck.provider(AppEventBusFactory.create(miscModule))
    /**
     * AppEventBusFactory takes its bus from miscModule.provideSettingsStore(). The live bus comes
     * from its own factory on the same module.
     */
    private val eventBusProvider: Provider<LiveEventBus> =
        DoubleCheck.provider(LiveEventBusFactory.create(miscModule))

    // Outside services, created when first asked for.
    private val firebaseAppProvider: Provider<FirebaseApp> =
        DoubleCheck.provider(FirebaseAppFactory.create(firebaseModule))
    /**
     * Firestore is built on the cached FirebaseApp, so asking for Firestore first also creates the
     * app.
     */
    private val firestoreProvider: Provider<FirebaseFirestore> =
        DoubleCheck.provider(FirebaseFirestoreFactory.create(firebaseModule, firebaseAppProvider))
    /**
     * This provider is not wrapped in DoubleCheck. Each get(), including each injected PubNub
     * field, calls providePubNub again instead of returning a kept instance.
     */
    private val pubNubProvider: Provider<PubNub> =
        Provider { PubNubFactory.providePubNub(pubNubModule, datastoreHelperProvider.get()) }
    private val inviteSharerProvider: Provider<InviteSharer> =
        DoubleCheck.provider(InviteSharerFactory.create(storageModule, appProvider))
    // The settings store and data access as the older screens reach them.
    private val preferencesProvider: Provider<Preferences> = single { Preferences(datastoreHelperProvider.get()) }
    /**
     * The PhotoUploader is made inside this lambda, so the component has only one. The first get()
     * also builds account settings, the game repository and Retrofit.
     */
    private val dataManagerProvider: Provider<DataManager> = single {
        DataManager(preferencesProvider.get(), PhotoUploader(accountSettingsRepositoryProvider.get(), gameRepositoryProvider.get(), retrofitProvider.get()))
    }

    /**
     * The first get() builds Firestore and FirebaseApp, the settings helper and the chat
     * repository, if they are not built yet.
     */
    private val billingLoggerProvider: Provider<BillingLogger> = single {
        BillingLoggerFactory().createLogger(firestoreProvider.get(), datastoreHelperProvider.get(), chatRepositoryProvider.get())
    }

    /** What an `@Inject` field or a view model's constructor parameter of each type receives. */
    private val bindings: Map<Class<*>, Provider<*>> = mapOf(
        App::class.java to appProvider,
        Application::class.java to appProvider,
        Context::class.java to appProvider,
        DatastoreHelper::class.java to datastoreHelperProvider,
        OkHttpClient::class.java to okHttpClientProvider,
        Retrofit::class.java to retrofitProvider,
        GameApiService::class.java to gameApiProvider,
        GeneralSectionApiService::class.java to generalSectionApiProvider,
        IxteLorApiService::class.java to ixteLorApiProvider,
        CalriVikApiService::class.java to calriVikApiProvider,
        UserSectionApiService::class.java to userSectionApiProvider,
        BaseSectionApiService::class.java to baseSectionApiProvider,
        CompetitionSectionApiService::class.java to competitionSectionApiProvider,
        ChallengeSectionApiService::class.java to challengeSectionApiProvider,
        LorroTecApiService::class.java to lorroTecApiProvider,
        AccountSettingsApiService::class.java to accountSettingsApiProvider,
        ChatApiService::class.java to chatApiProvider,
        AdminSettingsApiService::class.java to adminSettingsApiProvider,
        BettingApiService::class.java to bettingApiProvider,
        GameRepository::class.java to gameRepositoryProvider,
        BaseSectionRepository::class.java to baseSectionRepositoryProvider,
        UserSectionRepository::class.java to userSectionRepositoryProvider,
        CompetitionSectionRepository::class.java to competitionSectionRepositoryProvider,
        GeneralSectionRepository::class.java to generalSectionRepositoryProvider,
        IxteLorRepository::class.java to ixteLorRepositoryProvider,
        ChallengeSectionRepository::class.java to challengeSectionRepositoryProvider,
        LorroTecRepository::class.java to lorroTecRepositoryProvider,
        AccountSettingsRepository::class.java to accountSettingsRepositoryProvider,
        ChatRepository::class.java to chatRepositoryProvider,
        MessagesRepository::class.java to chatMessagesProvider,
        CalriVikRepository::class.java to calriVikRepositoryProvider,
        AdminSettingsRepository::class.java to adminSettingsRepositoryProvider,
        AppEventBus::class.java to anyEventBusProvider,
        LiveEventBus::class.java to eventBusProvider,
        FirebaseApp::class.java to firebaseAppProvider,
        FirebaseFirestore::class.java to firestoreProvider,
        PubNub::class.java to pubNubProvider,
        InviteSharer::class.java to inviteSharerProvider,
        BillingLogger::class.java to billingLoggerProvider,
        Preferences::class.java to preferencesProvider,
    )

    /**
     * Holds this component and calls hasBinding and get on each create. bindings is already filled
     * by then, because it is declared above.
     */
    val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(this)

    /** The older screens' app-state listeners, and the activity that last reported itself resumed. */
    private val appListeners: MutableSet<App.AppListener> = java.util.Collections.newSetFromMap(java.util.WeakHashMap<App.AppListener, Boolean>())
    /**
     * Held weakly, so a destroyed activity can still be collected and get() may return null. Only
     * onActivityResumed replaces it, and nothing in this class clears it.
     */
    var resumedActivity: WeakReference<Activity>? = null
        private set

    /**
     * The set is backed by a WeakHashMap, so a listener that nothing else references drops out
     * without removeListener. Adding the same listener twice keeps one entry, and the set is not
     * synchronised.
     */
    fun addListener(listener: App.AppListener) { appListeners += listener }
    fun removeListener(listener: App.AppListener) { appListeners -= listener }
    fun onActivityResumed(activity: Activity) { resumedActivity = WeakReference(activity) }

    /**
     * dataStore and the Preferences and DataManager accessors below are aliases: each name returns
     * its provider's one cached instance.
     */
    fun datastoreHelper(): DatastoreHelper = datastoreHelperProvider.get()

    fun dataStore(): DatastoreHelper = datastoreHelper()

    fun userSectionRepository(): UserSectionRepository = userSectionRepositoryProvider.get()

    fun preferences(): Preferences = preferencesProvider.get()
    fun prefs(): Preferences = preferences()
    fun getSession(): Preferences = preferences()
    fun getSessionManager(): Preferences = preferences()
    fun getUserManager(): Preferences = preferences()
    fun userManager(): Preferences = preferences()
    fun getUserRepository(): Preferences = preferences()
    fun getSettings(): Preferences = preferences()
    fun getUserSettings(): Preferences = preferences()
    fun dataManager(): DataManager = dataManagerProvider.get()
    fun getDataManager(): DataManager = dataManager()
    /**
     * Unlike the others, this result is not cached: DataManager.getApiManager makes a new
     * ApiManager on the shared Retrofit on each call.
     */
    fun getApiManager(): ApiManager = dataManager().getApiManager()
    /**
     * Built on first access from the shared Retrofit and Preferences, and kept afterwards.
     */
    val remoteConfiguration by lazy { RemoteConfiguration(retrofitProvider.get(), preferences()) }
    /** The competition chosen in the settings store. */
    val bundesliga: CurrentCompetition get() = read(datastoreHelper().currentCompetitionFlow).let { CurrentCompetition(it?.first, it?.second) }

    /**
     * bundesliga builds a fresh instance on each read of the store. Both id and title are null
     * when the stored value is null.
     */
    class CurrentCompetition(val id: String?, val title: String?)

    /**
     * The object bound to [type], or else a new one made through its `@Inject` constructor (its fields injected too);
     * fails as Dagger would at build time when neither is.
     */
    fun <T> get(type: Class<T>): T {
        /**
         * The map is keyed by exact class, so a subtype or supertype that is not listed falls
         * through to the constructor path. The cast is unchecked, because bindings pairs each
         * class with its provider by hand.
         */
        @Suppress("UNCHECKED_CAST")
        bindings[type]?.let { return it.get() as T }
        val constructor = injectConstructor(type) ?: throw IllegalArgumentException("No binding for ${type.name}")
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { get(it) }.toTypedArray()))!!
            .also { inject(it) }
    }

    /**
     * Checks only the type itself, not whether its constructor's parameters can be resolved, so
     * get may still throw for a type this accepts.
     */
    fun hasBinding(type: Class<*>): Boolean = bindings.containsKey(type) || injectConstructor(type) != null

    private fun injectConstructor(type: Class<*>) = type.constructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }

    /**
     * Members injection: fills every `@Inject` field of [target] (its class and superclasses) with
     * the object bound to the field's type, as Dagger's generated MembersInjector does.
     */
    fun inject(target: Any) {
        // Walks from the object's runtime class up through its superclasses, stopping before
        // Object, so inherited @Inject fields are filled as well.
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            // declaredFields lists each level's own fields, private ones included; the outer loop
            // reaches the inherited ones.
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(Inject::class.java)) {
                    field.isAccessible = true
                    // Resolves by the field's raw type, so a List<String> field is looked up as
                    // List. A type with neither a binding nor an @Inject constructor makes get
                    // throw, which stops injection partway with the earlier fields already set.
                    field.set(target, get(field.type))
                }
            }
            type = type.superclass
        }
    }

    /**
     * The lambda reads its provider properties at the first get(), not at construction, and
     * DoubleCheck then keeps that first result.
     */
    private fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })
}
