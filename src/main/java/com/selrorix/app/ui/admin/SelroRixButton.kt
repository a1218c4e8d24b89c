package com.selrorix.app.ui.admin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selrorix.app.ui.components.SelroRixPrimaryButton

/** The app's call-to-action button with a leading emoji; disabled and saying so while [loading]. */
@Composable
fun SelroRixButton(text: String, onClick: () -> Unit, loading: Boolean = false, leadingEmoji: String? = null, modifier: Modifier = Modifier) =
    SelroRixPrimaryButton(if (loading) "Please wait…" else listOfNotNull(leadingEmoji, text).joinToString(" "), onClick, modifier, enabled = !loading)
