/*
 * Adapts a two-argument key function into an index-only lookup over a list.
 */
package com.selrorix.app.ui.guest

internal class CourseItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
