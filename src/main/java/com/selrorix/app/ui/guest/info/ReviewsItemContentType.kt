/*
 * Turns a list index into a content type by passing the item at that index to contentType.
 */
package com.selrorix.app.ui.guest.info

internal class ReviewsItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType(items.get(it))
}
