/*
 * Turns a per-submission key function into an index-based one by reading items[index].
 */
package com.selrorix.app.ui.admin

internal class AdminQrPaymentsDeskItemKey(
    private val key: (QrFeeSubmission) -> Any,
    private val items: List<QrFeeSubmission>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
