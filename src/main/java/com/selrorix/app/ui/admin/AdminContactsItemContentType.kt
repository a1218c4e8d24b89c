/*
 * Turns a lazy-list index into a content type by looking up that contact.
 */
package com.selrorix.app.ui.admin

internal class AdminContactsItemContentType(
    private val contentType: (AdminContact) -> Any?,
    private val items: List<AdminContact>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

}
