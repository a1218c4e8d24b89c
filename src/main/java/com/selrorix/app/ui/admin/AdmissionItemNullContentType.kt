/*
 * Content-type function that ignores the admission and always returns null.
 */
package com.selrorix.app.ui.admin

private object AdmissionItemNullContentType : (AdminAdmission) -> Nothing? { override fun invoke(item: AdminAdmission): Nothing? = null }
