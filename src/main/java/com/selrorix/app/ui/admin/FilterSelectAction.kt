/*
 * No-argument callback that hands its fixed filter key to setSelectedFilter on each call.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

class FilterSelectAction(
    private val key: String,
    private val selectedFilter: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke() = setSelectedFilter(selectedFilter, key)
}
