package com.selrorix.app.ui.admin.courses

// Every item shares the same (null) content type; the lookup still fails for an out-of-range index.
internal class IndexedItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Returns null for every item, whether the item itself is null or not.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
