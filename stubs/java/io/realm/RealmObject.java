package io.realm;

/**
 * Stand-in for the Realm database's base class of stored models (Realm is not on Maven Central).
 * Nothing is stored: a model extending it is a plain object.
 */
public abstract class RealmObject {
}
