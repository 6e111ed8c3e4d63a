package app.di.factories;

import com.jalnetix.bundesliga.di.api.baseSection.BaseSectionApiService;

import app.basesection.repository.BaseSectionRepository;

import om.a_2;
import zl.b_2;
import zl.c_2;

/**
 * Builds a BaseSectionRepository on top of the base-section API service supplied by
 * serviceProvider.
 */
public final class BaseSectionApiServiceFactory implements c_2 {

    private final RepositoryModule component;

    private final a_2<BaseSectionApiService> serviceProvider;

    public BaseSectionApiServiceFactory(RepositoryModule component,
                                        a_2<BaseSectionApiService> serviceProvider) {
        this.component = component;
        this.serviceProvider = serviceProvider;
    }

    public static BaseSectionApiServiceFactory create(RepositoryModule component,
                                                      a_2<BaseSectionApiService> serviceProvider) {
        return new BaseSectionApiServiceFactory(component, serviceProvider);
    }

    /**
     * Static form for callers already holding the service. get() resolves serviceProvider on each
     * call and delegates here, so both paths build the repository the same way.
     */
    public static BaseSectionRepository provide(RepositoryModule instance, BaseSectionApiService service) {
        return b_2.c(instance.provideBaseSectionRepository(service));
    }

    @Override
    public BaseSectionRepository get() {
        return provide(component, serviceProvider.get());
    }
}
