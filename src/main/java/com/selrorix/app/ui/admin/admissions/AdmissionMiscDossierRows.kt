/*
 * Adds the referral, review-consent and special-request rows of an admission to the caller's
 * column.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.selrorix.app.data.model.Admission

@Composable
fun ColumnScope.AdmissionMiscDossierRows(adm: Admission) {
    // A null source is shown as Website / App rather than left empty.
    DossierRow("Heard About Us", adm.heardFrom ?: "Website / App")
    DossierRow("Willing to Review", if (adm.willingToShare) "Yes" else "No")
    if (!adm.specialRequest.isNullOrBlank()) {
        DossierRow("Special Request", adm.specialRequest!!)
    }
}
