/*
 * Builds an AdminSettingsRepository from an AdminSettingsApiService through RepositoryModule and
 * rejects a null result.
 */
package app.di.factories;

import com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService;

import adminsettings.AdminSettingsRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AdminSettingsFactory implements Factory<AdminSettingsRepository> {
    @Override
    public AdminSettingsRepository get() {
        return null;
    }

    /**
     * The module needs only the API service here and no datastore helper. If the module returns
     * null, Preconditions raises a NullPointerException.
     */
    public static AdminSettingsRepository provideAdminSettings(RepositoryModule component,
                                                               AdminSettingsApiService service) {
        return Preconditions.checkNotNullFromProvides(component.provideAdminSettingsRepository(service));
    }
}
