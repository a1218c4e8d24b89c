/*
 * Adds an admission's identity, contact and family rows to the caller's column, showing optional
 * fields only when they hold a value.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.selrorix.app.data.model.Admission

@Composable
fun ColumnScope.AdmissionPersonalDossierRows(adm: Admission) {
    DossierRow("Full Name", adm.name)
    // Uses the gender label when present, else the raw gender text; the student type label follows
    // the age in brackets.
    DossierRow("Gender & Age", "${adm.admissionGender?.label ?: adm.gender} • ${adm.age} yrs (${adm.admissionStudentType.label})")
    if (adm.dob != null) {
        DossierRow("Date of Birth", adm.dob.toString())
    }
    DossierRow("Email", adm.email)
    // Without a WhatsApp number the mobile number is shown twice.
    DossierRow("Mobile / WhatsApp", "${adm.mobile} / ${adm.whatsapp ?: adm.mobile}")
    DossierRow("Address", adm.address)
    
    // Conditional / Family info
    if (!adm.aadhaarNo.isNullOrBlank()) {
        DossierRow("Aadhaar No", adm.aadhaarNo!!)
    }
    if (!adm.fatherName.isNullOrBlank()) {
        DossierRow("Father's Name", adm.fatherName!!)
    }
    if (!adm.motherName.isNullOrBlank()) {
        DossierRow("Mother's Name", adm.motherName!!)
    }
    // Guardian contacts are listed only for minors, with N/A for a missing value.
    if (adm.isMinor()) {
        DossierRow("Guardian Phone", adm.guardianPhone ?: "N/A")
        DossierRow("Guardian Email", adm.guardianEmail ?: "N/A")
    }
}
