/*
 * Shows the label of an admission's status as small bold text, with the color passed in by the
 * caller rather than chosen here.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.Admission

@Composable
fun AdmissionStatusText(admission: Admission, statusColor: Color) {
    // Uses the same size, weight and padding as the payment text, so only the label and color
    // differ.
    Text(
        text = admission.admissionStatus.label,
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = statusColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
