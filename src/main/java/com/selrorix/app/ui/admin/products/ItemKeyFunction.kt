package com.selrorix.app.ui.admin.products

// Maps an item index to the value the given selector returns for that item
internal class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: Array<out Any?>
) : Function1<Int, Any?> {
    /**
     * Throws if the index is outside the items array; the caller must pass indices within its
     * bounds.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
