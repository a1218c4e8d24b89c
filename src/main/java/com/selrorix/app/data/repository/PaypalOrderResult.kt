/*
 * Pairs an order id with the URL used to approve it.
 */
package com.selrorix.app.data.repository

data class PaypalOrderResult(
    val orderId: String,
    val approvalUrl: String,
)
