package com.selrorix.app.ui.admin

/**
 * Adapter that maps a LazyColumn index to the key of the item at that index.
 */
class AdminAiChatKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Throws if index is outside items; the key function must give each item a distinct key, as
     * LazyColumn requires unique keys.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
