/*
 * Immutable value holding one material entry's title, description, file type, size text and file
 * URL.
 */
package com.selrorix.app.ui.student

data class MaterialItem(val id: Long, val title: String, val description: String, val fileType: String, val size: String, val fileUrl: String)
