/*
 * Lists five certificate verification outcomes, including an IDLE state.
 */
package com.selrorix.app.ui.guest.info

enum class CfVerificationStatus {
    IDLE, VERIFIED, REVOKED, NOT_FOUND, ERROR
}
