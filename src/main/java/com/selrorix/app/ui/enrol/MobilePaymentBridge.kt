package com.selrorix.app.ui.enrol

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Builds the browser checkout URL for an enrolment and relays the payment result
 * that comes back through the app's deep link.
 */
object MobilePaymentBridge {
    /**
     * Ends without a slash because the checkout path is appended directly after it.
     */
    const val LARAVEL_BASE_URL = "https://example-academy.example"

    /**
     * Compared case-insensitively with the incoming URI's scheme and host in handleDeepLinkUri.
     */
    const val DEEP_LINK_SCHEME = "selrorix"
    const val DEEP_LINK_HOST = "payment-callback"

    /**
     * Up to four results can wait for a slow collector so tryEmit succeeds without suspending.
     * When that buffer is full, tryEmit returns false and the result is dropped, and callers
     * ignore that return value.
     */
    private val _callbacks = MutableSharedFlow<LaravelPaymentCallback>(extraBufferCapacity = 4)
    val callbacks = _callbacks.asSharedFlow()

    fun buildLaravelCheckoutUrl(
        admissionId: String,
        admissionNumber: String,
        region: String,
        name: String,
        email: String,
        mobile: String,
        courseName: String,
        gender: String? = null,
        age: String? = null,
        address: String? = null,
        fatherName: String? = null,
        motherName: String? = null,
        guardianPhone: String? = null,
        qualification: String? = null,
        profession: String? = null,
        languages: List<String>? = null,
        preferredTiming: String? = null,
        courseMethod: String? = null,
        courseLanguage: String? = null,
        courseDuration: String? = null,
    ): String {
        // appendQueryParameter percent-encodes each value, so spaces or ampersands in names and
        // addresses don't break the query. Region is lowercased, so "IN" is sent as "in".
        val uri = Uri.parse("$LARAVEL_BASE_URL/mobile-pay/enrol")
            .buildUpon()
            .appendQueryParameter("admission_id", admissionId)
            .appendQueryParameter("admission_number", admissionNumber)
            .appendQueryParameter("region", region.lowercase())
            .appendQueryParameter("name", name)
            .appendQueryParameter("email", email)
            .appendQueryParameter("mobile", mobile)
            .appendQueryParameter("course_name", courseName)
            .apply {
                // Optional fields are only sent when they carry a value.
                gender?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("gender", it) }
                age?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("age", it) }
                address?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("address", it) }
                fatherName?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("father_name", it) }
                motherName?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("mother_name", it) }
                guardianPhone?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("guardian_phone", it) }
                qualification?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("qualification", it) }
                profession?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("profession", it) }
                preferredTiming?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("preferred_timing", it) }
                courseMethod?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("course_method", it) }
                courseLanguage?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("course_language", it) }
                courseDuration?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("course_duration", it) }
                // An empty list sends nothing. Otherwise the list becomes one comma-joined value:
                // ["English", "Arabic"] gives "English,Arabic", and blank entries are kept.
                languages?.takeIf { it.isNotEmpty() }?.let {
                    appendQueryParameter("languages", it.joinToString(","))
                }
            }
            .build()
        return uri.toString()
    }

    /**
     * Returns true only when the URI was this payment callback and was consumed. A null URI, or
     * one whose scheme or host is missing or different, returns false so the caller can handle it
     * another way.
     */
    fun handleDeepLinkUri(uri: Uri?): Boolean {
        if (uri == null) return false
        if (!uri.scheme.equals(DEEP_LINK_SCHEME, ignoreCase = true)) return false
        if (!uri.host.equals(DEEP_LINK_HOST, ignoreCase = true)) return false

        // A missing status counts as "cancelled", IDs default to empty strings and gateway to a
        // fixed name. A parameter that is present but empty yields "" rather than the default.
        val status = uri.getQueryParameter("status") ?: "cancelled"
        val admissionId = uri.getQueryParameter("admission_id") ?: ""
        val admissionNumber = uri.getQueryParameter("admission_number") ?: ""
        val gateway = uri.getQueryParameter("gateway") ?: "RAZORPAY"
        val paymentId = uri.getQueryParameter("payment_id") ?: ""
        val orderId = uri.getQueryParameter("order_id") ?: ""
        _callbacks.tryEmit(
            LaravelPaymentCallback(
                status = status,
                admissionId = admissionId,
                admissionNumber = admissionNumber,
                gateway = gateway,
                paymentId = paymentId,
                orderId = orderId,
            )
        )
        return true
    }

    /**
     * Follows the same rules as deep-link results: it is lost when nobody is collecting or when
     * the buffer is full.
     */
    fun emitResult(callback: LaravelPaymentCallback) {
        _callbacks.tryEmit(callback)
    }
}
