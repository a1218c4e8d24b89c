/*
 * Shows the label of an admission's payment status as small bold text, with the color passed in by
 * the caller rather than chosen here.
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
fun AdmissionPaymentText(admission: Admission, paymentColor: Color) {
    // Padding of 9 by 3 dp is slightly tighter than the 10 by 4 dp used for the admission number
    // text.
    Text(
        text = admission.admissionPaymentStatus.label,
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = paymentColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
