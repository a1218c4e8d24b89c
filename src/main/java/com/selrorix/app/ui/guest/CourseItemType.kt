package com.selrorix.app.ui.guest

internal class CourseItemType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // No content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? = items[index].let { _ -> null }
}
