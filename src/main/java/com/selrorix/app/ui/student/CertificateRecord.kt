/*
 * Holds one issued certificate, with its number and its download and verification links.
 */
package com.selrorix.app.ui.student

data class CertificateRecord(
    val id: Long, val certificateNumber: String, val title: String,
    val issuedAt: String, val downloadUrl: String, val verifyUrl: String
)
