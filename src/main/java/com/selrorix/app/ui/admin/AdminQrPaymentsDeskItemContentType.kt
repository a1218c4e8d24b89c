/*
 * Adapts a per-submission content-type function to the index-based form by looking up
 * items[index].
 */
package com.selrorix.app.ui.admin

internal class AdminQrPaymentsDeskItemContentType(
    private val contentType: (QrFeeSubmission) -> Any?,
    private val items: List<QrFeeSubmission>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
