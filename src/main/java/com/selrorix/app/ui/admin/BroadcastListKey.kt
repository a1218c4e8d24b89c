/*
 * Adapts an item-level key function into a key lookup by list index for lazy list items.
 */
package com.selrorix.app.ui.admin

import kotlin.jvm.internal.Lambda

class BroadcastListKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }
}
