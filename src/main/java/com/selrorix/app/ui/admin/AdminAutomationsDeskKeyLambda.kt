/*
 * Turns a per-item key function into a per-index one by looking up items[index].
 */
package com.selrorix.app.ui.admin

class AdminAutomationsDeskKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {
        override fun invoke(index: Int): Any? = key.invoke(items[index])
    }
