/*
 * Holds one progress snapshot as read-only values; position is a juz number, surah name and two
 * Int ayah bounds.
 */
package com.selrorix.app.ui.student

data class HifzProfileData(
    val teacherName:           String,
    val currentJuz:            Int,
    val currentSurah:          String,
    val currentAyahFrom:       Int,
    val currentAyahTo:         Int,
    val targetCompletionDate:  String,
    val completionPercent:     Double,
    val status:                String,
    val notes:                 String
)
