/*
 * Immutable snapshot of the admin admissions list: loaded records, loading and error status,
 * search text, three filter selections, and one-shot success flags for deletions and status
 * updates.
 */
package com.selrorix.app.ui.admin.admissions

import com.selrorix.app.data.model.Admission

data class AdmissionListState(
    val admissions: List<Admission> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val searchQuery: String = "",
    val selectedStatusFilter: String = "All Status",
    val selectedPaymentFilter: String = "All Payment",
    val selectedRegionFilter: String = "All Region",
    val deleteSuccess: Boolean = false,
    val statusUpdateSuccess: Boolean = false
)
