/*
 * Maps an index to key(items[index]); an index outside items throws.
 */
package com.selrorix.app.ui.enrol

class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
