/*
 * Maps an index to a content type by applying the lambda to that item.
 */
package com.selrorix.app.ui.admin

private class FilterItemContentType(
    private val contentType: Any.() -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
