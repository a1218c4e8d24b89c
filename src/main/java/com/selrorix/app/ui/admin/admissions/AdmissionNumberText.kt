/*
 * Renders an admission's number as small, extra-bold text in the theme's primary color, padded on
 * all sides.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.Admission

@Composable
fun AdmissionNumberText(admission: Admission) {
    Text(
        text = admission.admissionNumber.ifBlank { "DH-APP" },
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 11.sp,
        fontWeight = FontWeight.ExtraBold
    )
}
