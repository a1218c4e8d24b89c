/*
 * A key function that returns null for every item.
 */
package com.selrorix.app.ui.admin

private object StudentItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
