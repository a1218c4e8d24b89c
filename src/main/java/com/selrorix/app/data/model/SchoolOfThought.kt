/*
 * Fixed set of schools of thought, each carrying its own label text.
 */
package com.selrorix.app.data.model

enum class SchoolOfThought(val label: String) {
    HANAFI("Hanafi"),
    SHAFII("Shafi'i"),
    MALIKI("Maliki"),
    HANBALI("Hanbali"),
    OTHER("Other"),
    PREFER_NOT_TO_SAY("Prefer not to say")
}
