/*
 * Adapts a per-item key function into a lookup by index over a list.
 */
package com.selrorix.app.ui.admin.admissions

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
