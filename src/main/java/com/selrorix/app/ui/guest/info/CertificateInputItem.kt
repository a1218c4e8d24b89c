/*
 * Renders the certificate-number input card as a lazy list item. It reads the number and loading
 * flag from shared mutable states, and on verify it passes those states, along with the status and
 * result states, to performVerification.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CertificateInputItem(
    private val numberState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val statusState: MutableState<CfVerificationStatus>,
    private val dataState: MutableState<CfCertificateData?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val number = numberState.value
        // Each edit is stored uppercased, so lowercase letters typed into the card show as
        // capitals.
        val onNumberChange = { it: String ->
            numberState.value = it.uppercase()
        }
        val loading = loadingState.value

        CfInputCard(
            certificateNumber = number,
            onNumberChange = onNumberChange,
            isLoading = loading,
            onVerify = {
                performVerification(scope, numberState, loadingState, statusState, dataState)
            }
        )
    }
}
