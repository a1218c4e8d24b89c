package com.selrorix.app.notifications

/** Default content type for list items: always none. */
object ItemsNoKey : (AppNotification) -> Any? {
    /**
     * Returning null gives every item the same content type.
     */
    override fun invoke(item: AppNotification): Any? = null
}
