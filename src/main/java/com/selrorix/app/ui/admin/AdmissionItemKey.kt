/*
 * Maps a list index to the key the lambda derives from that admission.
 */
package com.selrorix.app.ui.admin

private fun AdmissionItemKey(
    key: AdminAdmission.() -> Any,
    items: List<AdminAdmission>,
) = object : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
