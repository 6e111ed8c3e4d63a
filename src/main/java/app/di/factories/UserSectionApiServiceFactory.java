/*
 * Builds the UserSectionApiService by giving the Retrofit from clientProvider to BackendApiModule,
 * then rejects a null result. The factory holds only the module and the provider, both set once in
 * the constructor.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.userSection.UserSectionApiService;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class UserSectionApiServiceFactory implements Factory<UserSectionApiService> {

    private final BackendApiModule module;

    private final Provider<Retrofit> clientProvider;

    /**
     * create() only calls this constructor, and the references are kept exactly as given.
     */
    public UserSectionApiServiceFactory(BackendApiModule module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static UserSectionApiServiceFactory create(BackendApiModule module, Provider<Retrofit> clientProvider) {
        return new UserSectionApiServiceFactory(module, clientProvider);
    }

    /**
     * Builds the user-section API from the Retrofit passed in. get() resolves clientProvider on every
     * call and keeps no service between calls.
     */
    public static UserSectionApiService provide(BackendApiModule instance, Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException if provideUserSectionApi returns
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideUserSectionApi(retrofit));
    }

    @Override
    public UserSectionApiService get() {
        return provide(module, clientProvider.get());
    }
}
