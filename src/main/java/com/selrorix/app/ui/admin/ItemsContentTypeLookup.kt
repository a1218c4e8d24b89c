/*
 * Turns an item-based content type function into an index-based lookup over items.
 */
package com.selrorix.app.ui.admin

fun ItemsContentTypeLookup(
    contentType: (Any?) -> Any?,
    items: List<Any?>
): (Int) -> Any? = { index: Int ->
    contentType(
        items[index]
    )
}
