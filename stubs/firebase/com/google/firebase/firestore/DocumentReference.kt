// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.standInTask

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String,
) {
    fun get(): Task<DocumentSnapshot> = standInTask { DocumentSnapshot(id, firestore.read(collectionPath)[id]) }

    /** Replaces the whole document by [data], a map or an object read through its getters. */
    fun set(data: Any): Task<Void?> = standInTask {
        val document = DocumentMapper.toDocument(data)
        firestore.write(collectionPath, id) { document }
        null
    }

    /** Changes the given keys of a document that exists, and fails on one that does not. */
    fun update(data: Map<String, Any?>): Task<Void?> = standInTask {
        val changes = DocumentMapper.toDocument(data)
        // Keys are replaced at the top level only, while Firebase reads a dotted key such as a.b
        // as a nested field path.
        firestore.write(collectionPath, id) { old -> checkNotNull(old) { "No document to update: $collectionPath/$id" } + changes }
        null
    }

    fun delete(): Task<Void?> = standInTask {
        firestore.write(collectionPath, id) { null }
        null
    }
}
