package app.di.factories;

import ep.z_2;
import om.a_2;
import zl.b_2;
import zl.c_2;

public final class ApiClientFactory implements c_2 {

    private final BackendApiModule module;
    private final a_2<String> baseUrlProvider;
    private final a_2<fp.a_2> clientConfigProvider;
    private final a_2<ko.z_2> sessionProvider;

    /**
     * Parameter names differ from the fields they fill. baseProvider, converterProvider and
     * clientProvider map by position to baseUrlProvider, clientConfigProvider and sessionProvider.
     */
    public ApiClientFactory(BackendApiModule module,
                            a_2<String> baseProvider,
                            a_2<fp.a_2> converterProvider,
                            a_2<ko.z_2> clientProvider) {
        this.module = module;
        this.baseUrlProvider = baseProvider;
        this.clientConfigProvider = converterProvider;
        this.sessionProvider = clientProvider;
    }

    public static ApiClientFactory create(BackendApiModule module,
                                          a_2<String> baseUrlProvider,
                                          a_2<fp.a_2> clientConfigProvider,
                                          a_2<ko.z_2> sessionProvider) {
        return new ApiClientFactory(module, baseUrlProvider, clientConfigProvider, sessionProvider);
    }

    public static z_2 provide(BackendApiModule instance, String baseUrl, fp.a_2 clientConfig, ko.z_2 session) {
        return b_2.c(instance.provideRetrofit(baseUrl, clientConfig, session));
    }

    @Override
    public z_2 get() {
        // Providers are resolved left to right as base URL, converter, then client, matching the
        // parameter order of provideRetrofit.
        return provide(module, baseUrlProvider.get(), clientConfigProvider.get(), sessionProvider.get());
    }
}
