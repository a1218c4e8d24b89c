/*
 * Turns a per-item key function into a lookup by index in the given list.
 */
package com.selrorix.app.ui.guest

private class GuestCoursesItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
