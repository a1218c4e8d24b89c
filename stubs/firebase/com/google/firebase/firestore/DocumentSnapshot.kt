// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(private val id: String, private val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun <T> toObject(valueType: Class<T>): T? = data?.let { DocumentMapper.toObject(it, id, valueType) }
}
