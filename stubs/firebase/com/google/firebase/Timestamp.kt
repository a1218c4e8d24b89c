// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase

import java.util.Date

/** A point in time as Firestore stores it, to the millisecond. */
class Timestamp(date: Date) {
    /**
     * Unlike Firebase's Timestamp, this one is not Comparable.
     */
    private val millis = date.time

    fun toDate(): Date = Date(millis)

    override fun equals(other: Any?) = other is Timestamp && other.millis == millis

    override fun hashCode() = millis.hashCode()

    companion object {
        @JvmStatic
        fun now() = Timestamp(Date())
    }
}
