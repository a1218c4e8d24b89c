/*
 * Adapts an (index, item) key function into an index-only lookup over items.
 */
package com.selrorix.app.ui.admin.courses

internal class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
