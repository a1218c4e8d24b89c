/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.selrorix.app.ui.admin

class AdminStudentInboxItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
  override operator fun invoke(index: Int): Any = key(items[index])
}
