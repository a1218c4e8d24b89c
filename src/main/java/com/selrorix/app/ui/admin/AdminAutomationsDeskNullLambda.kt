/*
 * A singleton one-argument function that ignores its input and returns null.
 */
package com.selrorix.app.ui.admin

object AdminAutomationsDeskNullLambda : kotlin.jvm.internal.Lambda<Void?>(1), kotlin.jvm.functions.Function1<Any?, Void?> {
        override fun invoke(it: Any?): Void? = null
    }
