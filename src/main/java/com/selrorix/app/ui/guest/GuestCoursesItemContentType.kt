/*
 * Turns a per-item content-type function into a lookup by index in a fixed list.
 */
package com.selrorix.app.ui.guest

private class GuestCoursesItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
