/*
 * A key function that returns null for every item, whatever it is given.
 */
package com.selrorix.app.ui.admin

object AdminStudentInboxDeskNullKey : (Any?) -> Any? {
  override operator fun invoke(param: Any?): Any? = null
}
