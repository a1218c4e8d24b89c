package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Holds one shared instance per composable lambda for the admin portal views, so each call site
 * reuses the same object instead of allocating a new lambda on every recomposition. Because every
 * value is a top-level val, the instances are created once when this object is first touched and
 * live for the whole process. The Kotlin object initializer runs under the JVM class-init lock, so
 * concurrent first access from several threads still yields a single set of instances.
 */
public object `ComposableSingletons$AdminPortalViewsKt` {
  internal val lambda_107: @Composable () -> Unit = { Text("Title") }

  internal val lambda_108: @Composable () -> Unit = { Text("Meeting Link") }

  internal val lambda_109: @Composable () -> Unit = { Text("https://zoom.us/j/…") }

  internal val lambda_110: @Composable () -> Unit = { Text("Scheduled Time (e.g. Friday 8:00 PM)") }

  internal val lambda_111: @Composable () -> Unit = { Text("Message") }

  internal val lambda_112: @Composable RowScope.() -> Unit = { Text("Cancel") }
}

internal val adminPortalLambda111 = `ComposableSingletons$AdminPortalViewsKt`.lambda_111

internal val adminPortalLambda112 = `ComposableSingletons$AdminPortalViewsKt`.lambda_112
