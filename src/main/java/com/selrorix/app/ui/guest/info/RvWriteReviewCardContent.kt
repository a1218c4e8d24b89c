/*
 * Builds the body of a review-writing card as a lambda that shows either a success panel or an
 * input form, depending on the caller-owned isSuccess flag. Every field reads and writes
 * MutableState holders passed in by the caller, so their values stay with the caller while this
 * content is hidden and shown again. The form derives canSubmit from those holders on each
 * recomposition. The button launches submitReview in the supplied scope only when canSubmit holds
 * and no submission is running. submitReview receives the same holders, including isSuccess,
 * errorMessage and isSubmitting, which decide what this lambda renders next.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the content rather than emitting it: the lambda has an AnimatedVisibilityScope receiver,
 * so it can be passed wherever such content is expected, and it runs only when that host composes
 * it. The caller owns all form state; the only state kept here is the course menu's expanded flag.
 * The submission coroutine runs in scope, so cancelling that scope also cancels a submission in
 * progress.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("ktlint:standard:function-naming")
internal fun RvWriteReviewCardContent(
    name: MutableState<String>,
    email: MutableState<String>,
    country: MutableState<String>,
    reviewText: MutableState<String>,
    consentChecked: MutableState<Boolean>,
    isSuccess: MutableState<Boolean>,
    selectedCourse: MutableState<String>,
    rating: MutableIntState,
    availableCourses: List<String>,
    errorMessage: MutableState<String?>,
    isSubmitting: MutableState<Boolean>,
    scope: CoroutineScope,
): @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 20.dp)) {
        // The divider, at half the outline-variant opacity, is drawn in both states, so it stays
        // above the content as the content swaps.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
        )

        // SUCCESS STATE
        if (isSuccess.value) {
            // The success panel uses the same green at 8% alpha for its fill and 30% for its
            // border, and it replaces the whole form while isSuccess is true.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = RvSuccessGreen.copy(alpha = 0.08f),
                border = BorderStroke(
                    width = 1.dp,
                    color = RvSuccessGreen.copy(alpha = 0.3f),
                ),
            ) {
                // Receives the form holders and isSuccess, but not errorMessage, isSubmitting,
                // scope or the course list.
                WriteReviewCardContent(
                    name = name,
                    email = email,
                    country = country,
                    selectedCourse = selectedCourse,
                    rating = rating,
                    reviewText = reviewText,
                    consentChecked = consentChecked,
                    isSuccess = isSuccess,
                )
            }
        } else {
            // FORM
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Full Name *") },
                placeholder = { Text("Ahmed Hassan") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            )

            Spacer(modifier = Modifier.height(12.dp))

            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Email Address *") },
                placeholder = { Text("student@mail.example") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            )

            Spacer(modifier = Modifier.height(12.dp))

            OutlinedTextField(
                value = country.value,
                onValueChange = { country.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Country *") },
                placeholder = { Text("United Kingdom") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The expanded flag is remembered inside the form branch rather than passed in. It is
            // lost whenever that branch leaves composition, for example when isSuccess becomes
            // true, and it starts closed again on return.
            var courseMenuExpanded by remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(
                expanded = courseMenuExpanded,
                onExpandedChange = { courseMenuExpanded = it },
            ) {
                // The field is read-only with a no-op onValueChange, so selectedCourse only
                // changes through a menu item. menuAnchor positions the menu against this field
                // inside the ExposedDropdownMenuBox.
                OutlinedTextField(
                    value = selectedCourse.value,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth().menuAnchor(),
                    readOnly = true,
                    label = { Text("Course Studied *") },
                    placeholder = { Text("Select your course") },
                    leadingIcon = { Icon(Icons.Default.School, null, modifier = Modifier.size(18.dp)) },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = courseMenuExpanded) },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                ExposedDropdownMenu(
                    expanded = courseMenuExpanded,
                    onDismissRequest = { courseMenuExpanded = false },
                ) {
                    // Creates one item per entry in availableCourses. If the list is empty, the
                    // menu opens with no items and selectedCourse keeps whatever the caller set,
                    // so a blank value still blocks submission. Picking an item stores it and
                    // closes the menu in the same click.
                    availableCourses.forEach { course ->
                        DropdownMenuItem(
                            text = { Text(course) },
                            onClick = { selectedCourse.value = course; courseMenuExpanded = false },
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            Text(
                text = "Your Rating *",
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(modifier = Modifier.height(4.dp))

            // A star is filled when its index is at most the rating: with rating 3, stars 1 to 3
            // are filled and 4 to 5 are outlined. Tapping a star sets rating to that index, so
            // taps here can only produce values from 1 to 5.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                (1..5).forEach { star ->
                    IconButton(
                        onClick = { rating.intValue = star },
                        modifier = Modifier.size(36.dp),
                    ) {
                        Icon(
                            imageVector = if (star <= rating.intValue) Icons.Default.Star else Icons.Default.StarBorder,
                            contentDescription = "$star stars",
                            tint = RvStarAmber,
                            modifier = Modifier.size(28.dp),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Any value outside 1 to 5, such as an initial 0, shows the same text as 1, while
                // canSubmit still rejects that value.
                Text(
                    text = when (rating.intValue) {
                        1 -> "1 Star (Poor)"
                        2 -> "2 Stars (Fair)"
                        3 -> "3 Stars (Good)"
                        4 -> "4 Stars (Very Good)"
                        5 -> "5 Stars (Excellent)"
                        else -> "1 Star (Poor)"
                    },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = RvStarAmber,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // An edit that would exceed 1500 characters is dropped whole rather than cut. For
            // example, at 1490 characters, pasting 20 more leaves the text at 1490. The counter
            // below the field uses the raw length, spaces included, and turns to the error color
            // below 50.
            OutlinedTextField(
                value = reviewText.value,
                onValueChange = { if (it.length <= 1500) reviewText.value = it },
                modifier = Modifier.fillMaxWidth().height(130.dp),
                label = { Text("Your Experience *") },
                placeholder = {
                    Text(
                        text = "Tell us about your learning experience, what you enjoyed, and how Example Academy helped your Islamic journey...",
                        fontSize = 12.sp,
                    )
                },
                supportingText = {
                    val r = reviewText.value
                    val len = r.length
                    val color = when { len < 50 -> MaterialTheme.colorScheme.error; else -> RvVerifiedGreen }
                    Text(
                        text = when { len < 50 -> "Min 50 chars • $len/1500"; else -> "$len/1500 ✓" },
                        color = color,
                        fontSize = 10.sp,
                    )
                },
                shape = RoundedCornerShape(12.dp),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Tapping anywhere on the row flips consent. The Checkbox handles taps on itself
            // through onCheckedChange, which writes the new checked value directly.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable { consentChecked.value = !consentChecked.value },
            ) {
                Checkbox(
                    checked = consentChecked.value,
                    onCheckedChange = { consentChecked.value = it },
                    colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary),
                )
                Text(
                    text = "I confirm this review is genuine and based on my real experience as a student at Example Academy Online.",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 16.sp,
                )
            }

            // The error text appears only while errorMessage is non-null. The elvis fallback is
            // needed because value is a property of MutableState, so it is not smart-cast after
            // the null check.
            if (errorMessage.value != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = errorMessage.value ?: "",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.error,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Recomputed on every recomposition from the current holder values. The email only has
            // to be non-blank and contain "@". The review is measured after trim, so 48 letters
            // plus 3 trailing spaces counts as 48 and fails, even though the counter shows 51.
            val canSubmit = name.value.isNotBlank() && email.value.isNotBlank() &&
                email.value.contains("@") && country.value.isNotBlank() &&
                selectedCourse.value.isNotBlank() && rating.intValue in 1..5 &&
                reviewText.value.trim().length >= 50 && consentChecked.value
            // The button stays disabled while isSubmitting is true, so a second submission cannot
            // start during the first. onClick checks the same condition again before acting.
            val submitEnabled = canSubmit && !isSubmitting.value

            Button(
                onClick = {
                    if (canSubmit && !isSubmitting.value) {
                        // Both flags are set before the launch. The next recomposition then shows
                        // the spinner and disables the button, and any error from an earlier
                        // attempt disappears.
                        isSubmitting.value = true
                        errorMessage.value = null
                        // submitReview runs in the caller's scope, so its lifetime follows that
                        // scope rather than this composition. Nothing shown here sets isSubmitting
                        // back to false; that is left to the code that receives the holder.
                        scope.launch {
                            submitReview(
                                name,
                                email,
                                country,
                                selectedCourse,
                                rating,
                                reviewText,
                                isSuccess,
                                errorMessage,
                                isSubmitting,
                            )
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = submitEnabled,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            ) {
                // While isSubmitting is true, the button shows a white spinner beside
                // "Submitting..."; otherwise it shows only the submit label.
                if (isSubmitting.value) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("Submitting...", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                } else {
                    Text("Submit Review", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
