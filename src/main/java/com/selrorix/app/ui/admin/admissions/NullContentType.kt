/*
 * Ignores its item and returns null as its content type.
 */
package com.selrorix.app.ui.admin.admissions

private object NullContentType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
