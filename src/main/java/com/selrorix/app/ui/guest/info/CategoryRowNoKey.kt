/*
 * Function object that returns null for any item, whatever its value.
 */
package com.selrorix.app.ui.guest.info

internal object CategoryRowNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
