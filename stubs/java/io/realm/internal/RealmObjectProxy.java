package io.realm.internal;

/**
 * Stand-in for the Realm database's interface of its generated model proxies (Realm is not on
 * Maven Central). No proxy exists here, so no model is ever one.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
