// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.standInTask

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val equalities: List<Pair<String, Any?>>,
) {
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, path, equalities + (field to DocumentMapper.encode(value)))

    fun get(): Task<QuerySnapshot> = standInTask {
        // Fields are matched as top-level keys only; Firebase treats a dotted name as a nested
        // field path.
        val matches = firestore.read(path).filterValues { data ->
            equalities.all { (field, value) -> data.containsKey(field) && DocumentMapper.sameValue(data[field], value) }
        }
        QuerySnapshot(matches.map { (id, data) -> DocumentSnapshot(id, data) })
    }
}
