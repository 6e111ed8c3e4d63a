/*
 * Static setters that inject a datastore helper and a repository into a ManagerProfileViewModel by
 * writing its fields directly.
 */
package app.managerprofile;

import com.jalnetix.bundesliga.data.DatastoreHelper;

import app.ixtelor.repository.IxteLorRepository;

public final class DataAssigner {
    /**
     * Replaces any helper set before.
     */
    public static final void setSettings(ManagerProfileViewModel viewModel, DatastoreHelper datastoreHelper) {
        viewModel.datastore = datastoreHelper;
    }

    public static final void setRepository(ManagerProfileViewModel viewModel, IxteLorRepository repository) {
        viewModel.ixteLorRepository = repository;
    }
}
