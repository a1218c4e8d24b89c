/*
 * Turns a lazy-list index into a key by looking up that contact.
 */
package com.selrorix.app.ui.admin

internal class AdminContactsItemKey(
    private val key: (AdminContact) -> Any,
    private val items: List<AdminContact>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

}
