/*
 * Gives a lazy list the content type of the item at each index.
 */
package com.selrorix.app.ui.admin

internal class AdminAiChatsItemContentType(
    private val contentType: (AdminAiChat) -> Any?,
    private val items: List<AdminAiChat>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
