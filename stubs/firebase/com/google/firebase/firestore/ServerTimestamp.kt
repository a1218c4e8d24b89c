// Stand-in for the Firebase SDK annotation of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

/** A property that is null when written is stored as the server's time. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class ServerTimestamp
