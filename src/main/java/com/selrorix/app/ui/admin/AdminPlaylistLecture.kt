/*
 * Describes one playlist lecture by its YouTube video ID and URL; duration defaults to 0.
 */
package com.selrorix.app.ui.admin

data class AdminPlaylistLecture(
    val id: Long,
    val title: String,
    val youtubeVideoId: String,
    val youtubeUrl: String,
    val status: String,
    val duration: Int = 0
)
