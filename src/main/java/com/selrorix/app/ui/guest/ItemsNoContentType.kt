package com.selrorix.app.ui.guest

/**
 * Content type producer for lazy list items: every item has no content type (null).
 */
class ItemsNoContentType : Function1<Any?, Any?> {
    /**
     * Returning null for every item puts all items in one content type, so any composition can be
     * reused for any item.
     */
    override fun invoke(value: Any?): Any? = null
}
