/*
 * A content-type function that returns null for every contact.
 */
package com.selrorix.app.ui.admin

internal object AdminContactsNullContentType : (AdminContact) -> Nothing? {
    override fun invoke(contact: AdminContact) = null

}
