package com.selrorix.app.ui.guest

/**
 * Maps a lazy list item index to the key of the item at that index.
 */
class ItemsKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * itemIndex must be within items; an out-of-range index throws from the list lookup.
     */
    override fun invoke(itemIndex: Int): Any? = key(items[itemIndex])
}
