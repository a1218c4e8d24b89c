/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.selrorix.app.ui.guest.info

internal class ReviewsNullKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
