/*
 * Turns a per-item key function into one taking an index, by reading that index from items first.
 */
package com.selrorix.app.ui.guest.info

fun TraditionItemKey(
    key: Function1<Any, Any>,
    items: List<Any>
): Function1<Int, Any> = object : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
