package com.selrorix.app.ui.admin

// Default content type for lazy list items: every item has none.
fun NullContentType(it: Any?): Nothing? = null
