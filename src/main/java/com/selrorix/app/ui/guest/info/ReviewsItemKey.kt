/*
 * Turns a list index into a key by passing the item at that index to key.
 */
package com.selrorix.app.ui.guest.info

internal class ReviewsItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = key(items.get(it))
}
