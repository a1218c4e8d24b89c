/*
 * Turns a per-item key function into an index-based one by passing items[i] to it.
 */
package com.selrorix.app.ui.admin

@Suppress("FunctionName")
internal class AdminStudentsDeskItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(items.get(i))
}
