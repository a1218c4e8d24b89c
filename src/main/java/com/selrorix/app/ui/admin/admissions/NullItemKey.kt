/*
 * Ignores its item and returns null as its key.
 */
package com.selrorix.app.ui.admin.admissions

private object NullItemKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
