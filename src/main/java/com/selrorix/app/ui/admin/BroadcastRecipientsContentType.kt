/*
 * Adapts an item-level content-type function into a lookup by index over the broadcast recipient
 * items.
 */
package com.selrorix.app.ui.admin

import kotlin.jvm.internal.Lambda

class BroadcastRecipientsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
