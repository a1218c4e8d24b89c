/*
 * A function that ignores the item it is given and always returns null.
 */
package com.selrorix.app.ui.common

object DigitalTasbeehNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
