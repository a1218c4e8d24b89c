/*
 * Adds an admission's payment rows to the caller's column, formatting the paid time with the
 * formatter the caller passes in.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.selrorix.app.data.model.Admission
import java.text.SimpleDateFormat

@Composable
fun ColumnScope.AdmissionPaymentDossierRows(adm: Admission, sdf: SimpleDateFormat) {
    DossierRow("Payment Status", adm.admissionPaymentStatus.label)
    DossierRow("Gateway", adm.paymentGateway?.uppercase() ?: "N/A")
    DossierRow("Transaction ID", adm.paymentId ?: "Pending")
    // Falls back to getCurrencySymbol() only when paymentCurrency is null.
    DossierRow("Amount Paid", "${adm.paymentCurrency ?: adm.getCurrencySymbol()} ${adm.paymentAmount}")
    if (adm.paidAt != null) {
        DossierRow("Paid Timestamp", sdf.format(adm.paidAt!!))
    }
}
