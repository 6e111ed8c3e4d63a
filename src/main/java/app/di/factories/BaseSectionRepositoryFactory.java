/*
 * Yields a BaseSectionRepository by passing the BaseSectionApiService from serviceProvider into
 * RepositoryModule, with a null check on the result. The factory stores the module and the
 * provider as fields, so get() needs no arguments.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.baseSection.BaseSectionApiService;

import app.basesection.repository.BaseSectionRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BaseSectionRepositoryFactory implements Factory<BaseSectionRepository> {

    private final RepositoryModule component;

    private final Provider<BaseSectionApiService> serviceProvider;

    public BaseSectionRepositoryFactory(RepositoryModule component,
                                        Provider<BaseSectionApiService> serviceProvider) {
        this.component = component;
        this.serviceProvider = serviceProvider;
    }

    public static BaseSectionRepositoryFactory create(RepositoryModule component,
                                                      Provider<BaseSectionApiService> serviceProvider) {
        return new BaseSectionRepositoryFactory(component, serviceProvider);
    }

    /**
     * This static form is for callers that already hold the service. It makes the same module call
     * as get() and throws a NullPointerException if the module returns null.
     */
    public static BaseSectionRepository provide(RepositoryModule instance, BaseSectionApiService service) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseSectionRepository(service));
    }

    @Override
    public BaseSectionRepository get() {
        // The service is fetched from its provider at call time, not at construction.
        return provide(component, serviceProvider.get());
    }
}
