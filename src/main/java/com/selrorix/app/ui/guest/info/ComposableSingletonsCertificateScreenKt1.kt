/*
 * Renders the bold 19sp "Certificate Verification" heading, with fixed text and style and no
 * parameters.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun CertificateVerificationTitle() {
    Text("Certificate Verification", fontSize = 19.sp, fontWeight = FontWeight.Bold)
}
