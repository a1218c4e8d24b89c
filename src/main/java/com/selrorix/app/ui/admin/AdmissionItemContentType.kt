/*
 * Maps a list index to a content type by applying the given lambda to that admission.
 */
package com.selrorix.app.ui.admin

private class AdmissionItemContentType(
    private val contentType: AdminAdmission.() -> Any?,
    private val items: List<AdminAdmission>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
