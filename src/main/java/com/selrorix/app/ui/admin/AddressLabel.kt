/*
 * Supplies the fixed "Address" text as a composable slot, such as a field label.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AddressLabel: @Composable () -> Unit = {
	Text(
		text = "Address"
	)
}
