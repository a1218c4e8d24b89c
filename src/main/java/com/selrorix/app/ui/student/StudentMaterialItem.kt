/*
 * Holds one study material's id, title, resource type and external link.
 */
package com.selrorix.app.ui.student

data class StudentMaterialItem(
    val id: Long,
    val title: String,
    val resourceType: String,
    val externalUrl: String
)
