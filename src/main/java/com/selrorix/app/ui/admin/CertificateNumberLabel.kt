/*
 * Plain text label for a certificate verification number field, shaped for a composable label
 * slot.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val CertificateNumberLabel: @Composable () -> Unit = { Text("Certificate Verification Number") }
