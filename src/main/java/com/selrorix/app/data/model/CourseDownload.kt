/*
 * One downloadable item of a course, converted to and from the plain maps kept in a course's
 * downloads list.
 */
package com.selrorix.app.data.model

data class CourseDownload(
    val label: String = "",
    val type: String = "url",
    val value: String = ""
) {
    fun toMap(): Map<String, Any> = mapOf("label" to label, "type" to type, "value" to value)

    companion object {
        // Entries that are missing or not strings fall back to defaults, and the type falls back
        // to "url".
        fun fromMap(map: Map<String, Any>) = CourseDownload(
            label = map["label"] as? String ?: "",
            type = map["type"] as? String ?: "url",
            value = map["value"] as? String ?: ""
        )
    }
}
