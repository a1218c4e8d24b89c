/*
 * Content-type function that returns null for every value it is given.
 */
package com.selrorix.app.ui.enrol

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
