/*
 * Turns a per-item content-type function into an index-based one by fetching items[index] and
 * passing it on.
 */
package com.selrorix.app.ui.common

class DigitalTasbeehItemContentType(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
