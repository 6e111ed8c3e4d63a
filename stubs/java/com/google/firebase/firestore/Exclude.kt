// Stand-in for Firebase's Firestore @Exclude (Firebase is not served by Maven Central): marks a
// property's getter or field that is left out when a model is written to Firestore.
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FIELD)
annotation class Exclude
