/*
 * Function object that ignores its argument and always returns null.
 */
package com.selrorix.app.ui.guest.info

internal object CategoryItemsNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
