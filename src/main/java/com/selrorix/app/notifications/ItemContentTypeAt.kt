/*
 * Turns a per-item content-type function into a lookup by index over a fixed list.
 */
package com.selrorix.app.notifications

class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
