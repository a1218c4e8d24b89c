/*
 * Maps an index to contentType(items[index]), adapting a per-item lambda for index-based callers.
 */
package com.selrorix.app.ui.enrol

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
