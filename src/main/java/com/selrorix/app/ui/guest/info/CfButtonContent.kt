/*
 * Supplies the row content of the verify button, chosen by the loading flag captured at
 * construction. While loading it shows a small white spinner with a progress label. Otherwise it
 * shows a verified icon with a bold label.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class CfButtonContent(
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke(button: RowScope) {
        // The flag is a plain Boolean fixed at construction, so switching between the two layouts
        // needs a new instance.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Verifying Credentials...")
        } else {
            // The content description is null because the label beside the icon already names the
            // action.
            Icon(
                imageVector = Icons.Filled.Verified,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Verify Certificate",
                fontWeight = FontWeight.Bold
            )
        }
    }
}
