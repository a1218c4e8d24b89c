/*
 * Orders admissions newest first: compare passes b's createdAt before a's, reversing
 * compareValues' ascending order.
 */
package com.selrorix.app.data.repository

import com.selrorix.app.data.model.Admission
import kotlin.comparisons.compareValues

class AdmissionCreatedAtComparator<T> : Comparator<Admission> {
    override fun compare(a: Admission, b: Admission): Int {
        return compareValues(b.createdAt, a.createdAt)
    }
}
