/*
 * Saves one review to the "reviews" collection of the Firestore database named "default",
 * suspending until the write finishes. It reports back only through the states it is given:
 * isSuccess becomes true on success, errorMessage gets a message on any exception, and
 * isSubmitting ends false either way.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore

import kotlinx.coroutines.tasks.await

// ---------------------------------------------------------------------------
// Submit
// ---------------------------------------------------------------------------

internal suspend fun submitReview(
    name: MutableState<String>,
    email: MutableState<String>,
    country: MutableState<String>,
    selectedCourse: MutableState<String>,
    rating: MutableIntState,
    reviewText: MutableState<String>,
    isSuccess: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    isSubmitting: MutableState<Boolean>,
) {
    try {
        // The free-text fields are trimmed, but course_name is stored exactly as selected; status
        // starts as "pending", and created_at comes from the device clock.
        val data =
            hashMapOf(
                "name" to name.value.trim(),
                "email" to email.value.trim(),
                "country" to country.value.trim(),
                "course_name" to selectedCourse.value,
                "rating" to rating.intValue,
                "review" to reviewText.value.trim(),
                "status" to "pending",
                "created_at" to Timestamp.now(),
            )
        // await() suspends until the Task finishes and rethrows its failure, which the catch below
        // turns into an error message.
        FirebaseFirestore
            .getInstance("default")
            .collection("reviews")
            .add(data)
            .await()
        isSuccess.value = true
    } catch (e: Exception) {
        // If localizedMessage is null, the text reads "Failed to submit review: Please try again
        // later."
        errorMessage.value = "Failed to submit review: ${e.localizedMessage ?: "Please try again later."}"
    } finally {
        isSubmitting.value = false
    }
}
