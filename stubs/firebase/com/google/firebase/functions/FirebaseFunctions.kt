// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
// The callables it knows are the app's payment functions, a billing service: orders may be
// created, but no payment counts as made unless a test marks its order paid.
package com.google.firebase.functions

import java.util.Collections

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()
        private val paidOrders = Collections.synchronizedSet(HashSet<String>())

        @JvmStatic
        fun getInstance() = instance

        /** For tests only: from now on the payment of [orderId] verifies. Nothing in the app calls this. */
        @JvmStatic
        fun testMarkPaid(orderId: String) {
            paidOrders += orderId
        }

        internal fun isPaid(orderId: Any?) = orderId in paidOrders
    }
}
