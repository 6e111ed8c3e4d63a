package app.di.factories;

import com.jalnetix.bundesliga.data.DatastoreHelper;
import com.jalnetix.bundesliga.di.api.accountSettings.AccountSettingsApiService;

import app.account.AccountSettingsRepository;

import zl.b_2;
import zl.c_2;

public final class AccountSettingsFactory implements c_2 {
    @Override
    public AccountSettingsRepository get() {
        return null;
    }

    /**
     * Static entry that takes the helper and the API service directly. The repository is built
     * from both, in the order the module method expects.
     */
    public static AccountSettingsRepository provideAccountSettings(RepositoryModule component,
                                                                   DatastoreHelper dataHelper,
                                                                   AccountSettingsApiService service) {
        return b_2.c(component.provideAccountSettingsRepository(dataHelper, service));
    }
}
