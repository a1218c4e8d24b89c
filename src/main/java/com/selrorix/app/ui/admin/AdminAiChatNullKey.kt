package com.selrorix.app.ui.admin

/**
 * Default content type for the message list items: every item gets null.
 */
object AdminAiChatNullKey : (Any?) -> Any? {
    /**
     * Returning null for every item makes all items share one content type, so any composed slot
     * can be reused for any item.
     */
    override fun invoke(item: Any?): Any? = null
}
