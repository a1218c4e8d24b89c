/*
 * Holds one certificate record as nine plain text fields.
 */
package com.selrorix.app.ui.guest.info

/**
 * Every field, dates and verificationStatus included, is a String, so no format or value range is
 * checked here.
 */
data class CfCertificateData(
    val certificateNumber: String,
    val studentName: String,
    val admissionNumber: String,
    val programName: String,
    val certificateType: String,
    val grade: String,
    val completionDate: String,
    val issuedDate: String,
    val verificationStatus: String
)
