/*
 * Adapts a per-item content-type function into a lookup by index over a fixed list.
 */
package com.selrorix.app.ui.admin.admissions

private class ContentTypeAt2(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
