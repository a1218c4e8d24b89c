/*
 * Turns a per-item content-type function into a per-index one by passing items[index] to
 * contentType and returning its result.
 */
package com.selrorix.app.ui.admin

class AdminAutomationsDeskContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {
        override fun invoke(index: Int): Any? = contentType.invoke(items[index])
    }
