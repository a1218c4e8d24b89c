package com.selrorix.app.ui.student

// ─── Material Models ──────────────────────────────────────────────────────────

data class MaterialCategory(val subject: String, val count: Int, val items: List<MaterialItem>)
