// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.standInTask

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    /** A reference under a new random id of 20 letters and digits. */
    fun document(): DocumentReference = document((1..20).map { ID_CHARACTERS.random() }.joinToString(""))

    fun document(documentPath: String) = DocumentReference(firestore, path, documentPath)

    fun add(data: Any): Task<DocumentReference> = standInTask {
        val document = DocumentMapper.toDocument(data)
        document().also { reference -> firestore.write(path, reference.id) { document } }
    }

    private companion object {
        val ID_CHARACTERS = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    }
}
