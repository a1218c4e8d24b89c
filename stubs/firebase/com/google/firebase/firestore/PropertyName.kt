// Stand-in for the Firebase SDK annotation of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

/** The key under which a getter's or setter's property is stored. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)
