/*
 * Exposes ContentRepository's lists and policy lookup to the UI, passing each read straight
 * through to the shared repository.
 */
package com.selrorix.app.content

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ContentViewModel @Inject constructor(
    private val repo: ContentRepository,
) : ViewModel() {

    val hadiths: List<Hadith> get() = repo.hadiths
    val faqs: List<Faq> get() = repo.faqs
    val testimonials: List<Testimonial> get() = repo.testimonials
    val teachers: List<Teacher> get() = repo.teachers
    val videos: List<VideoItem> get() = repo.videos

    fun randomHadith(): Hadith? = repo.randomHadith()

    /**
     * Picked once on first access and then fixed for this ViewModel, unlike randomHadith, which
     * picks again on every call.
     */
    val hadithOfTheDay: Hadith? by lazy { repo.randomHadith() }

    fun policyRaw(type: String): String = repo.policyRaw(type)
}
