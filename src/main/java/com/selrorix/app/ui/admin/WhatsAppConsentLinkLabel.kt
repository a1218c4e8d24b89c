/*
 * Renders a bold 11sp "💬 WhatsApp 45d Consent Link" label. Its RowScope receiver means only Row
 * content, such as a button's, can call it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.WhatsAppConsentLinkLabel() {
    Text("💬 WhatsApp 45d Consent Link", fontSize = 11.sp, fontWeight = FontWeight.Bold)
}
