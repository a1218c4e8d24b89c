/*
 * A callback that applies its captured payment value to the view model's payment filter.
 */
package com.selrorix.app.ui.admin.admissions

class PaymentFilterSelection(
    private val viewModel: AdmissionViewModel,
    private val payment: String
) : () -> Unit {
    override fun invoke() {
        viewModel.updatePaymentFilter(payment)
    }
}
