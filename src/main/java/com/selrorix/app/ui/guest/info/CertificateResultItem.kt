/*
 * Shows the outcome of a certificate check as a lazy list item. It picks a result card from the
 * shared status state and fills that card from the shared data or number state.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CertificateResultItem(
    private val numberState: MutableState<String>,
    private val statusState: MutableState<CfVerificationStatus>,
    private val dataState: MutableState<CfCertificateData?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The item stays hidden while the status is IDLE. It fades in once any other status is set
        // and fades out when the status returns to IDLE.
        AnimatedVisibility(
            visible = statusState.value != CfVerificationStatus.IDLE,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            when(statusState.value) {
                CfVerificationStatus.VERIFIED -> {
                    val data = dataState.value
                    // For VERIFIED and REVOKED, nothing is drawn while the data state is still
                    // null, even though the item is visible.
                    if (data != null) {
                        CfVerifiedResultCard(data)
                    }
                }
                CfVerificationStatus.REVOKED -> {
                    val data = dataState.value
                    if (data != null) {
                        CfRevokedResultCard(data)
                    }
                }
                CfVerificationStatus.NOT_FOUND -> {
                    CfNotFoundResultCard(numberState.value)
                }
                CfVerificationStatus.ERROR -> {
                    CfErrorResultCard()
                }
                // This branch keeps the when exhaustive and is also the case composed while the
                // item fades out, so no card is drawn during the exit.
                CfVerificationStatus.IDLE -> {
                }
            }
        }
    }
}
