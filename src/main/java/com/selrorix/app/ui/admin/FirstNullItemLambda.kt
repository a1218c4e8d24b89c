package com.selrorix.app.ui.admin

// Default content type for lazy list items: always null.
object FirstNullItemLambda : (Any?) -> Nothing? {
    /**
     * Always null, so every item shares the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
