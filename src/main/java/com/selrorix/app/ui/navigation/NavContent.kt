/*
 * Gives destination classes one entry point: they implement Content with the animated scope as its
 * receiver, and the invoke operator forwards the NavHost's scope and entry to it.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Content of one NavHost destination. NavGraph builds the class with its dependencies and invokes
 * it inside `composable(route) { ... }` as `X(...)(this, it)`, like the classes that declare
 * `operator fun invoke(AnimatedContentScope, NavBackStackEntry)` themselves.
 */
interface NavContent {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = scope.Content(entry)
}
