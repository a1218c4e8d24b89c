/*
 * Builds a click handler that, inside the given scope, toggles a certificate's status through the
 * API, shows a short toast, then reloads the certificate list into the shared states.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AdminCertificateToggle(
    scope: CoroutineScope,
    certs: MutableState<List<AdminCertificate>>,
    isLoading: MutableState<Boolean>,
    cert: AdminCertificate,
    context: Context,
): () -> Unit = {
    scope.launch {
        toggleAdminCertificateStatusApi(cert.id)
        // The toast only appears after the toggle call returns, and no result from that call is
        // checked first.
        Toast.makeText(
            context,
            "Status updated for ${cert.certificateNumber}",
            Toast.LENGTH_SHORT,
        ).show()
        // Reloading uses the caller's states, so the list and loading flag update where the screen
        // reads them.
        adminCertificatesDeskRefresh(scope, isLoading, certs)
    }
}
