package com.selrorix.app.ui.guest

// Maps every item to null.
private object NullItemKey : (Any?) -> Any? {
    /**
     * Every item gets the same null result, regardless of input.
     */
    override fun invoke(value: Any?): Any? = null
}
