/*
 * A submission-to-value function that returns null for every submission.
 */
package com.selrorix.app.ui.admin

internal object AdminQrPaymentsDeskNoKey : Function1<QrFeeSubmission, Void?> {
    override fun invoke(item: QrFeeSubmission): Void? = null
}
