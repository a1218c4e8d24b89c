/*
 * Adapts an item-level content-type function into a lookup by list index for lazy list items.
 */
package com.selrorix.app.ui.admin

import kotlin.jvm.internal.Lambda

class BroadcastListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        // An index outside items throws from the list access.
        return contentType.invoke(items[p1])
    }
}
