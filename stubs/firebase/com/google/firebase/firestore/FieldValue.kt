// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

/** A marker written in place of a value; the store puts the server's time there. */
class FieldValue private constructor() {
    /**
     * Only serverTimestamp exists here; Firebase also offers delete, increment and array changes.
     */
    companion object {
        private val SERVER_TIMESTAMP = FieldValue()

        @JvmStatic
        fun serverTimestamp(): FieldValue = SERVER_TIMESTAMP
    }
}
