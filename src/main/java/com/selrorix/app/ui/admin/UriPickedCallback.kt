/*
 * Holds a scope, a context and five untyped states, and on each call forwards them with its
 * argument to handleUriPicked.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class UriPickedCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>
) : Function1<Any?, Any?> {
    /**
     * A null or non-Uri argument makes this cast throw before handleUriPicked is reached.
     */
    override operator fun invoke(p1: Any?): Any? = handleUriPicked(scope, context, stateA, stateB, stateC, stateD, stateE, p1 as Uri)
}
