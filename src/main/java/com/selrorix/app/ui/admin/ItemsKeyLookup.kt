/*
 * Turns an item-based key function into an index-based key lookup over items.
 */
package com.selrorix.app.ui.admin

fun ItemsKeyLookup(key: (Any?) -> Any, items: List<Any?>): (Int) -> Any = { index: Int ->
    key(
        items[index]
    )
}
