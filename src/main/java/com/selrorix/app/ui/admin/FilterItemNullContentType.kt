/*
 * Content-type function that ignores its item and always returns null.
 */
package com.selrorix.app.ui.admin

private object FilterItemNullContentType : (Any) -> Nothing? { override fun invoke(item: Any): Nothing? = null }
