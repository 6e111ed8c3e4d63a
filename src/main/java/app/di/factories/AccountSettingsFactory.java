/*
 * Hands a DatastoreHelper and an AccountSettingsApiService to RepositoryModule and returns the
 * account-settings repository it builds, stopping with an error if the module yields null.
 */
package app.di.factories;

import com.jalnetix.bundesliga.data.DatastoreHelper;
import com.jalnetix.bundesliga.di.api.accountSettings.AccountSettingsApiService;

import app.account.AccountSettingsRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AccountSettingsFactory implements Factory<AccountSettingsRepository> {
    @Override
    public AccountSettingsRepository get() {
        return null;
    }

    /**
     * This static entry point needs no factory instance. checkNotNullFromProvides throws a
     * NullPointerException so that a null repository never reaches the injection site.
     */
    public static AccountSettingsRepository provideAccountSettings(RepositoryModule component,
                                                                   DatastoreHelper dataHelper,
                                                                   AccountSettingsApiService service) {
        return Preconditions.checkNotNullFromProvides(component.provideAccountSettingsRepository(dataHelper, service));
    }
}
