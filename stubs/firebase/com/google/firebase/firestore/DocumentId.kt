// Stand-in for the Firebase SDK annotation of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

/** Marks the property that receives the document's id; it is not stored in the document. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class DocumentId
