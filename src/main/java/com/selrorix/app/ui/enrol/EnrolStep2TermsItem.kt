/*
 * Renders the pledges card of the enrolment form as one lazy-list item: a header with a round
 * toggle, then three labelled checkboxes. Each checkbox takes its ticked value from the current
 * EnrolStep1State in the shared state and reports changes through its own model setter, so the
 * ticks show whatever the model publishes into that state. The header toggle uses only the
 * allAccepted flag the caller passes in, not the three state fields, for both its look and the
 * value it sends.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/**
 * The LazyItemScope receiver means this can only be called inside a lazy list's item content; the
 * body does not use the receiver. Reading state.value during composition makes this item recompose
 * whenever that state changes.
 */
@Composable
internal fun LazyItemScope.EnrolStep2TermsItem(
    model: EnrolViewModel,
    allAccepted: Boolean,
    state: State<EnrolStep1State>
) {
    Card(
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f))
    ) {
        // spacedBy(10.dp) puts a gap only between neighbouring children, so the header and the
        // three checkboxes get three gaps and none at the edges.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "3. Required Pledges",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = amiriFamily
                )
                // Toggles all pledges at once
                Surface(
                    onClick = {
                        model.setAllTermsAccepted(!allAccepted)
                    },
                    shape = CircleShape,
                    color = if (allAccepted) {
                        // A filled primary circle marks the all-accepted case; otherwise the
                        // lighter primaryContainer is shown.
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.primaryContainer
                    },
                    border = BorderStroke(
                        1.dp,
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
                    )
                ) {
                    // The icon shows what a tap will do, not the current state: when allAccepted
                    // is true the Close icon appears and a tap sends setAllTermsAccepted(false);
                    // when it is false the Done icon appears and a tap sends true.
                    val imageVector = if (allAccepted) {
                        Icons.Filled.Close
                    } else {
                        Icons.Filled.Done
                    }
                    // With contentDescription null, accessibility services get no label for this
                    // toggle.
                    Icon(
                        imageVector = imageVector,
                        contentDescription = null,
                        tint = if (allAccepted) {
                            // The tint is chosen to contrast with the matching background:
                            // onPrimary on the primary fill, and primary on primaryContainer.
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            MaterialTheme.colorScheme.primary
                        },
                        modifier = Modifier.padding(4.dp)
                    )
                }
            }
            // Each checkbox passes the new boolean straight to its setter and does no local
            // checks, so the model alone decides what counts as accepted.
            TermsCheckbox(
                title = "Academy Code of Conduct & Terms",
                description = "I agree to maintain Islamic adab, regular attendance & respect for scholars.",
                checked = state.value.termsAccepted,
                onCheckedChange = { model.setTermsAccepted(it) }
            )
            // The fee text is interpolated straight from model.getProcessingFee(), so its formatting is
            // whatever that value's string form produces.
            TermsCheckbox(
                title = "Non-Refundable Processing Fee (${model.getProcessingFee()})",
                description = "I understand the one-time application fee is donated to ISWA charity.",
                checked = state.value.processingFeeAgreed,
                onCheckedChange = { model.setProcessingFeeAgreed(it) }
            )
            // The cancellation pledge works the same way as the two above, through
            // cancellationTermsAgreed and setCancellationTermsAgreed.
            TermsCheckbox(
                title = "Admission & Cancellation Policy",
                description = "I accept the fee schedule, leave rules, and academic assessment policy.",
                checked = state.value.cancellationTermsAgreed,
                onCheckedChange = { model.setCancellationTermsAgreed(it) }
            )
        }
    }
}
