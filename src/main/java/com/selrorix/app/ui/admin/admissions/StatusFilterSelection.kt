/*
 * A callback that applies its captured status to the view model's status filter.
 */
package com.selrorix.app.ui.admin.admissions

private class StatusFilterSelection(
    private val viewModel: AdmissionViewModel,
    private val status: String
) : () -> Unit {
    override fun invoke() {
        viewModel.updateStatusFilter(status)
    }
}
