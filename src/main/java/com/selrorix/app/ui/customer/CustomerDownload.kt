/*
 * Holds one download entry: its order, link, and count used against its limit.
 */
package com.selrorix.app.ui.customer

data class CustomerDownload(
    val id: Long,
    val orderNumber: String,
    val title: String,
    val type: String,
    val downloadUrl: String,
    val downloadCount: Int,
    val downloadLimit: Int,
    val createdAt: String
)
