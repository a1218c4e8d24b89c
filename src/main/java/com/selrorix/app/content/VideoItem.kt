package com.selrorix.app.content

/**
 * A YouTube video entry.
 */
data class VideoItem(
    val ytId: String,
    val title: String,
    val sub: String,
    val category: String
) {
    /** YouTube hqdefault thumbnail URL. */
    val thumbnailUrl: String get() = "https://img.youtube.com/vi/$ytId/hqdefault.jpg"
    val watchUrl: String get() = "https://www.youtube.com/watch?v=$ytId"
}
