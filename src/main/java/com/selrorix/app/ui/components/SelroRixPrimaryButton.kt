/*
 * Wraps the Material3 Button with the app's fixed 52dp height, 14dp rounded corners and a semibold
 * 15sp label.
 */
package com.selrorix.app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's filled call-to-action button: a bold label with an optional icon after it. */
@Composable
fun SelroRixPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailingIcon: ImageVector? = null,
) {
    // The 52dp height is appended to whatever modifier the caller passes in.
    Button(onClick = onClick, modifier = modifier.height(52.dp), enabled = enabled, shape = RoundedCornerShape(14.dp)) {
        Text(text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        // The spacer and icon are both skipped when no icon is given, so no stray gap follows the
        // label.
        if (trailingIcon != null) {
            Spacer(Modifier.width(8.dp))
            Icon(trailingIcon, contentDescription = null, modifier = Modifier.size(18.dp))
        }
    }
}
