/*
 * Turns a per-item key function into a lookup by index over a fixed list.
 */
package com.selrorix.app.notifications

class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
