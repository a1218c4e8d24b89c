/*
 * Declares the suspending contract for admission storage: create, read, update, delete and filter
 * by status, plus payment-gateway order creation and verification and admission-number generation.
 * Every member except generateAdmissionNumber returns a Result, so callers must unwrap success or
 * failure.
 */
package com.selrorix.app.data.repository

import com.selrorix.app.data.model.Admission

interface AdmissionRepository {
    suspend fun createAdmission(admission: Admission): Result<String>
    suspend fun getAdmissions(): Result<List<Admission>>
    /**
     * Result<Admission?> lets a lookup succeed with null for a missing record, which is different
     * from a failed call.
     */
    suspend fun getAdmission(id: String): Result<Admission?>
    suspend fun updateStatus(id: String, status: String, reviewedBy: String?, rejectionReason: String?): Result<Unit>
    suspend fun updateAdmission(admission: Admission): Result<Unit>
    suspend fun deleteAdmission(id: String): Result<Unit>
    suspend fun getAdmissionsByStatus(status: String): Result<List<Admission>>
    
    // Multi-gateway online payment APIs & hybrid sync hooks
    suspend fun createRazorpayOrder(admissionId: String, amount: Double): Result<RazorpayOrderResult>
    /**
     * A Result<Boolean> separates a check that completed with a false answer from a call that
     * failed.
     */
    suspend fun verifyRazorpayPayment(admissionId: String, orderId: String, paymentId: String, signature: String): Result<Boolean>
    suspend fun createPaypalOrder(admissionId: String, amount: Double): Result<PaypalOrderResult>
    suspend fun capturePaypalOrder(admissionId: String, paypalOrderId: String): Result<Boolean>
    suspend fun markPaymentConfirmedByLaravel(admissionId: String, gateway: String, paymentId: String, amount: Double, currency: String): Result<Unit>
    
    /**
     * Returns a bare String, so unlike the other members it has no Result to carry a failure.
     */
    suspend fun generateAdmissionNumber(): String
}
