/*
 * Forwards each query string it receives to the view model's search query update.
 */
package com.selrorix.app.ui.admin.admissions

class SearchQueryUpdater(
    private val viewModel: AdmissionViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.updateSearchQuery(query)
    }
}
