/*
 * Adapts a per-item content-type function to an index-based one by looking up items[i] first.
 */
package com.selrorix.app.ui.admin

@Suppress("FunctionName")
internal class AdminStudentsDeskItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(items.get(i))
}
