/*
 * Records one playlist assignment: its type, target and assignment time, all as plain strings.
 */
package com.selrorix.app.ui.admin

data class AdminPlaylistAssignment(
    val id: Long,
    val assignmentType: String,
    val target: String,
    val assignedAt: String
)
