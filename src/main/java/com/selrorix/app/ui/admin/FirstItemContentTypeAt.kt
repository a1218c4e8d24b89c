/*
 * Adapts an item-based contentType function into an index-based lookup over items.
 */
package com.selrorix.app.ui.admin

class FirstItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
