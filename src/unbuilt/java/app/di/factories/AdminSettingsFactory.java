package app.di.factories;

import com.jalnetix.bundesliga.di.api.adminSettings.AdminSettingsApiService;

import adminsettings.AdminSettingsRepository;

import zl.b_2;
import zl.c_2;

public final class AdminSettingsFactory implements c_2 {
    @Override
    public AdminSettingsRepository get() {
        return null;
    }

    /**
     * Static entry whose repository needs only the admin-settings API service, passed in directly
     * rather than through a provider.
     */
    public static AdminSettingsRepository provideAdminSettings(RepositoryModule component,
                                                               AdminSettingsApiService service) {
        return b_2.c(component.provideAdminSettingsRepository(service));
    }
}
