/*
 * Ignores its argument and always returns null, which serves as a null key for lazy list items.
 */
package com.selrorix.app.ui.admin

import kotlin.jvm.internal.Lambda

object BroadcastListNullKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
