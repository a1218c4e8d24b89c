// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
// Documents live in memory, one store per database id in this process, kept as maps.
package com.google.firebase.firestore

import java.util.TreeMap

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    /**
     * Any string is taken as a path here, while Firebase rejects a collection path with an even
     * number of segments.
     */
    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /** A copy of the collection's documents, ordered by id. */
    @Synchronized
    internal fun read(collectionPath: String): Map<String, Map<String, Any?>> =
        TreeMap(collections[collectionPath].orEmpty())

    /** Replaces one document by what [change] makes of it; null removes it. */
    @Synchronized
    internal fun write(collectionPath: String, id: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        val documents = collections.getOrPut(collectionPath) { TreeMap() }
        val next = change(documents[id])
        if (next == null) documents.remove(id) else documents[id] = next
    }

    companion object {
        private val instances = HashMap<String, FirebaseFirestore>()

        @JvmStatic
        @Synchronized
        fun getInstance(database: String): FirebaseFirestore = instances.getOrPut(database) { FirebaseFirestore() }
    }
}
