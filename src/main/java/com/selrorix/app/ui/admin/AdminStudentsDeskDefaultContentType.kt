/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.selrorix.app.ui.admin

@Suppress("FunctionName")
internal data object AdminStudentsDeskDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
