/*
 * A callback that applies its captured region to the view model's region filter.
 */
package com.selrorix.app.ui.admin.admissions

private class RegionFilterSelection(
    private val viewModel: AdmissionViewModel,
    private val region: String
) : () -> Unit {
    override fun invoke() {
        viewModel.updateRegionFilter(region)
    }
}
