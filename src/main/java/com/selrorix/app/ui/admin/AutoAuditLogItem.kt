/*
 * Immutable audit entry naming a rule, action, target, details and creation time.
 */
package com.selrorix.app.ui.admin

data class AutoAuditLogItem(
    val id: Int,
    val ruleKey: String,
    val actionType: String,
    val targetName: String,
    val targetIdentifier: String,
    val details: String,
    val createdAt: String,
)
