/*
 * Loads bundled content from JSON and markdown assets under content/ and serves it as typed lists.
 * Each list is parsed lazily on first read and kept for the singleton's life, so each asset is
 * read at most once. Any read or parse failure makes that whole list empty instead of throwing.
 * Policy text is read again on every call and cut down to one section.
 */
package com.selrorix.app.content

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import org.json.JSONArray
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Throws if the asset is missing, so every caller wraps it in runCatching.
     */
    private fun readAsset(name: String): String =
        context.assets.open("content/$name").bufferedReader().use { it.readText() }

    val hadiths: List<Hadith> by lazy {
        // One malformed element, such as a non-object in the array, empties the whole list, not
        // just that entry.
        runCatching {
            val arr = JSONArray(readAsset("hadiths.json"))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // Entries with blank Arabic or English are dropped, and a missing source becomes
                // an empty string.
                Hadith(o.optString("arabic"), o.optString("english"), o.optString("source"))
            }.filter { it.arabic.isNotBlank() && it.english.isNotBlank() }
        }.getOrElse { emptyList() }
    }

    val faqs: List<Faq> by lazy {
        runCatching {
            val arr = JSONArray(readAsset("faqs.json"))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                Faq(o.optString("cat"), o.optString("q"), o.optString("a"), o.optString("icon"))
            }
        }.getOrElse { emptyList() }
    }

    val testimonials: List<Testimonial> by lazy {
        runCatching {
            val arr = JSONArray(readAsset("testimonials.json"))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // A missing rating defaults to 5 and a missing color to #15803d.
                Testimonial(
                    name = o.optString("name"),
                    country = o.optString("country"),
                    countryCode = o.optString("country_code"),
                    courseName = o.optString("course_name"),
                    rating = o.optInt("rating", 5),
                    review = o.optString("review"),
                    initials = o.optString("initials"),
                    colorHex = o.optString("color", "#15803d"),
                    date = o.optString("date"),
                )
            }
        }.getOrElse { emptyList() }
    }

    val teachers: List<Teacher> by lazy {
        runCatching {
            val arr = JSONArray(readAsset("teachers.json"))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // If the languages key is absent, the teacher gets an empty list.
                val langs = o.optJSONArray("languages")
                Teacher(
                    name = o.optString("name"),
                    title = o.optString("title"),
                    specialization = o.optString("specialization"),
                    qualification = o.optString("qualification"),
                    experienceYears = o.optInt("experience_years"),
                    bio = o.optString("bio"),
                    languages = if (langs == null) emptyList() else
                        (0 until langs.length()).map { j -> langs.getString(j) },
                    coursesCount = o.optInt("courses_count"),
                    studentsCount = o.optInt("students_count"),
                    colorHex = o.optString("color", "#15803d"),
                    initials = o.optString("initials"),
                    isFounder = o.optBoolean("is_founder"),
                )
            }
        }.getOrElse { emptyList() }
    }

    val videos: List<VideoItem> by lazy {
        runCatching {
            val arr = JSONArray(readAsset("videos.json"))
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // Items whose ytId is shorter than 8 characters, including missing ones, are
                // filtered out.
                VideoItem(
                    ytId = o.optString("ytId"),
                    title = o.optString("title"),
                    sub = o.optString("sub"),
                    category = o.optString("category"),
                )
            }.filter { it.ytId.length >= 8 }
        }.getOrElse { emptyList() }
    }

    /**
     * Returns null when hadiths is empty, for example after a failed load.
     */
    fun randomHadith(): Hadith? = hadiths.randomOrNull()

    /** Returns the raw markdown text for a given policy section. */
    fun policyRaw(type: String): String {
        // If policies.md cannot be read, no heading is found and an empty string is returned.
        val text = runCatching { readAsset("policies.md") }.getOrDefault("")
        // Any type outside these five returns an empty string before searching.
        val heading = when (type) {
            "privacy" -> "## PRIVACY"
            "terms-of-service" -> "## TERMS-OF-SERVICE"
            "refund" -> "## REFUND"
            "shipping" -> "## SHIPPING"
            "terms-and-conditions" -> "## TERMS-AND-CONDITIONS"
            else -> return ""
        }
        val start = text.indexOf(heading)
        if (start < 0) return ""
        // Starting at start + 5 steps past the found heading's own "## " marker, so the match is
        // the next heading; for example, a heading at 40 starts the search at 45.
        val nextHeading = Regex("\\n## [A-Z-]+").find(text, start + 5)
        // The section keeps its own heading and ends just before the newline of the next heading,
        // or at the end of the text.
        val end = nextHeading?.range?.first ?: text.length
        return text.substring(start, end)
    }
}
