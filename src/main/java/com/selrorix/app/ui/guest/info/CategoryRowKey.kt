/*
 * Maps a list index to a key by applying the given function to items[index].
 */
package com.selrorix.app.ui.guest.info

internal class CategoryRowKey(private val key: (Any?) -> Any?, private val items: List<String>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
