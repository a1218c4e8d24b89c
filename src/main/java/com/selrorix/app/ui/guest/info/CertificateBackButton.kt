package com.selrorix.app.ui.guest.info

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Wraps the back action so it can be passed around as a composable object; invoking it draws the
 * icon button.
 */
class CertificateBackButton(
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Icon content is the compiler-hoisted singleton lambda of the certificate screen
        IconButton(
            onClick = onBack,
            content = `ComposableSingletons$CertificateScreenKt`.`lambda-2`
        )
    }
}
