/*
 * Adds an admission's qualification, profession, school of thought, fikar and language rows to the
 * caller's column, substituting defaults for missing values.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.selrorix.app.data.model.Admission

@Composable
fun ColumnScope.AdmissionQualificationDossierRows(adm: Admission) {
    DossierRow("Qualification", adm.admissionQualification?.label ?: adm.qualification)
    // takeIf turns a blank string into null, so blank and null both show the default.
    DossierRow("Profession", adm.profession?.takeIf { it.isNotBlank() } ?: "Student")
    DossierRow("School of Thought", adm.schoolOfThought?.takeIf { it.isNotBlank() } ?: "N/A")
    DossierRow("Fikar", adm.fikar?.takeIf { it.isNotBlank() } ?: "N/A")
    DossierRow("Languages Known", adm.languages.joinToString(", ").takeIf { it.isNotBlank() } ?: "N/A")
}
