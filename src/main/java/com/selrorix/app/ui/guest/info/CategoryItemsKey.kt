/*
 * Turns an item-based key function into an index-based one by passing items[index] to it.
 */
package com.selrorix.app.ui.guest.info

internal class CategoryItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(
            items[index]
        )
    }
}
