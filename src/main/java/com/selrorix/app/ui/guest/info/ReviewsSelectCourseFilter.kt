/*
 * Click handler object that holds one category and writes it into the shared filter state when
 * invoked.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.runtime.MutableState

internal class ReviewsSelectCourseFilter(
    private val category: String,
    private val selectedCourseFilter: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedCourseFilter.value = category
    }
}
