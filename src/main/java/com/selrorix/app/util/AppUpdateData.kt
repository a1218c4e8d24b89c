package com.selrorix.app.util

/**
 * What the update prompt shows: the latest version's name, and whether the update is forced.
 */
data class AppUpdateData(
    val latestVersionName: String,
    val forceUpdate: Boolean = false
)
