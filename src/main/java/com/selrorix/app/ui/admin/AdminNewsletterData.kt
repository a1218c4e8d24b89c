/*
 * Subscriber total, india and intl counts, and list; defaults empty.
 */
package com.selrorix.app.ui.admin

data class AdminNewsletterData(
    val total: Int = 0,
    val india: Int = 0,
    val intl: Int = 0,
    val subscribers: List<AdminNewsletterSubscriber> = emptyList()
)
