/*
 * Creates a DatastoreHelper from the App passed in as its context.
 */
package app.di.factories

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper

class DatastoreModule {
    fun provideDatastoreHelper(context: App): DatastoreHelper {
        return DatastoreHelper(context)
    }
}
