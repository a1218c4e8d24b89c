/*
 * Maps an index to the key the lambda derives from that list item.
 */
package com.selrorix.app.ui.admin

private fun FilterItemKey(
    key: Any.() -> Any,
    items: List<Any>
) = object : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
