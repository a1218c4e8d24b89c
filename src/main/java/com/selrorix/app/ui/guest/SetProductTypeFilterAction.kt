/*
 * A callback that passes its stored key to the view model's setProductTypeFilter on each call.
 */
package com.selrorix.app.ui.guest

internal class SetProductTypeFilterAction(
    private val viewModel: PublicViewModel,
    private val key: String,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.setProductTypeFilter(key)
    }
}
