/*
 * Turns an item-based content-type function into an index-based one by passing items[index] to it.
 */
package com.selrorix.app.ui.guest.info

internal class CategoryItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(
            items[index]
        )
    }
}
