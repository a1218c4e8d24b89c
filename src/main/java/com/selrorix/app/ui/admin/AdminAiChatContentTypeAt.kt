package com.selrorix.app.ui.admin

/**
 * Adapter that maps a LazyColumn index to the content type of the item at
 * that index.
 */
class AdminAiChatContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items; the list must be the same one the item count was taken
     * from.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
