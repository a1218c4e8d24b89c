// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
// Stored files are kept under the JVM's temporary folder, in firebase-storage/.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}
