package com.selrorix.app.ui.guest.info

import androidx.compose.runtime.MutableState

/** Click action of a category chip: selects its category. */
internal class SelectCategoryAction(
    private val cat: String,
    private val selectedCategory: MutableState<String>,
) : () -> Unit {
    /**
     * Sets the exact chip text; matching elsewhere ignores case, so the chip still shows selected.
     */
    override fun invoke() { selectedCategory.value = cat }
}
