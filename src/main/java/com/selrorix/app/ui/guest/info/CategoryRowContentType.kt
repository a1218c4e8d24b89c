/*
 * Maps a list index to a content type by applying the given function to items[index].
 */
package com.selrorix.app.ui.guest.info

internal class CategoryRowContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
