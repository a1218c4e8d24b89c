/*
 * Renders the certificate action button's text, choosing its wording and red or green color from
 * whether the status is exactly "verified".
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.AdminCertificateButtonLabel(cert: AdminCertificate) {
    Text(
        if (cert.status == "verified") "Revoke Sanad" else "Re-Verify Sanad",
        color = if (cert.status == "verified") Color(0xFFDC2626) else Color(0xFF15803D),
        fontSize = 11.sp,
    )
}
