// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.firebase.standInTask
import java.util.UUID
import kotlin.math.roundToLong

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> = standInTask {
        val arguments = data as? Map<*, *> ?: emptyMap<String, Any>()
        val orderId = UUID.randomUUID().toString().replace("-", "").take(14)
        // An unknown name fails with IllegalArgumentException, where Firebase gives a
        // FirebaseFunctionsException with the code NOT_FOUND.
        HttpsCallableResult(
            when (name) {
                "razorpayCreateOrder" -> mapOf(
                    "orderId" to "order_$orderId",
                    // Razorpay counts in the currency's smallest unit (paise).
                    "amount" to ((arguments["amount"] as Number).toDouble() * 100).roundToLong(),
                    "currency" to (arguments["currency"] ?: "INR"),
                    "keyId" to "rzp_test_standin",
                )
                "paypalCreateOrder" -> mapOf(
                    "orderId" to orderId.uppercase(),
                    "approvalUrl" to "https://www.sandbox.paypal.com/checkoutnow?token=${orderId.uppercase()}",
                )
                "razorpayVerifyPayment" -> mapOf("success" to FirebaseFunctions.isPaid(arguments["razorpayOrderId"]))
                "paypalCaptureOrder" -> mapOf("success" to FirebaseFunctions.isPaid(arguments["paypalOrderId"]))
                else -> throw IllegalArgumentException("NOT_FOUND: no callable function named $name")
            },
        )
    }
}
