package app.di.factories;

import com.jalnetix.bundesliga.data.DatastoreHelper;

import om.a_2;
import zl.b_2;
import zl.c_2;

public final class StringProviderFactory implements c_2 {

    private final BackendApiModule module;
    private final a_2<DatastoreHelper> dataProvider;

    public StringProviderFactory(BackendApiModule module, a_2<DatastoreHelper> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static StringProviderFactory create(BackendApiModule module, a_2<DatastoreHelper> dataProvider) {
        return new StringProviderFactory(module, dataProvider);
    }

    /**
     * The endpoint string is built from a DatastoreHelper, so each get() first resolves
     * dataProvider. This factory keeps no copy of the resulting string.
     */
    public static String provide(BackendApiModule instance, DatastoreHelper dataHelper) {
        return b_2.c(instance.provideEndpoint(dataHelper));
    }

    @Override
    public String get() {
        return provide(module, dataProvider.get());
    }
}
