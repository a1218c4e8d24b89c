/*
 * Turns a per-item key function into an index-based one by fetching items[index] and applying key
 * to it.
 */
package com.selrorix.app.ui.common

class DigitalTasbeehItemKey(
    private val key: Function1<Any, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
