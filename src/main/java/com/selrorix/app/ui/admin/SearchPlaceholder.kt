/*
 * Placeholder text for a search field that matches on applicant name, email or admission number.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val SearchPlaceholder: @Composable () -> Unit = { Text("Search applicant name, email, admission #") }
