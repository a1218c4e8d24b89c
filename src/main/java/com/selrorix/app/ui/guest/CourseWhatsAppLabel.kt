package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The two escapes form one UTF-16 surrogate pair, a single character; splitting or editing either
 * half breaks it.
 */
internal val CourseWhatsAppLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "\ud83d\udcac WhatsApp",
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
