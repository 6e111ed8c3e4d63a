/*
 * Builds a BillingLoggerImpl from a Firestore instance, the datastore helper and the chat
 * repository that supplies tokens.
 */
package billing2

import chat3.ChatRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.jalnetix.bundesliga.data.DatastoreHelper

class BillingLoggerFactory {
    fun createLogger(
        firestore: FirebaseFirestore,
        datastore: DatastoreHelper,
        tokenRepository: ChatRepository
    ): BillingLogger {
        return BillingLoggerImpl(firestore, datastore, tokenRepository)
    }
}
