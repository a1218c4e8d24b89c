/*
 * Turns a list index into the key of the item there.
 */
package com.selrorix.app.ui.admin

private class CourseItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
