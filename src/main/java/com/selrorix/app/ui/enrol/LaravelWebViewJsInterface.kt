/*
 * Exposes two JavaScript-callable methods to a WebView checkout page. Each builds a
 * LaravelPaymentCallback, publishes it through MobilePaymentBridge, then invokes the matching
 * Kotlin callback.
 */
package com.selrorix.app.ui.enrol

import android.webkit.JavascriptInterface

/** @see MobilePaymentBridge */
class LaravelWebViewJsInterface(
    private val admissionId: String,
    private val admissionNumber: String,
    private val defaultGateway: String,
    private val onSuccess: (paymentId: String, orderId: String, gateway: String) -> Unit,
    private val onCancel: () -> Unit
) {
    @JavascriptInterface
    fun onPaymentSuccess(paymentId: String, orderId: String, gateway: String) {
        // A blank gateway from the page falls back to defaultGateway, so the emitted result and
        // onSuccess receive the same value.
        val g = gateway.ifBlank { defaultGateway }
        MobilePaymentBridge.emitResult(LaravelPaymentCallback("success", admissionId, admissionNumber, g, paymentId, orderId))
        onSuccess(paymentId, orderId, g)
    }

    @JavascriptInterface
    fun onPaymentCancelled() {
        // Cancellation reports empty payment and order ids.
        MobilePaymentBridge.emitResult(LaravelPaymentCallback("cancelled", admissionId, admissionNumber, defaultGateway, "", ""))
        onCancel()
    }
}
