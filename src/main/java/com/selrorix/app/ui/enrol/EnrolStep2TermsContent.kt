/*
 * Shows the footer of the second enrolment step: an optional hint about the three academic
 * pledges, then a full-width button that moves on to personal details through the view model. The
 * hint and the button's enabled state come from different inputs: allAccepted is given at
 * construction, and viewModel.isTermsValid is read at composition. This code does not tie the two
 * together.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.components.SelroRixPrimaryButton

/**
 * allAccepted is fixed for the life of this instance, so showing or hiding the hint after it
 * changes needs a new instance.
 */
class EnrolStep2TermsContent(
    private val allAccepted: Boolean,
    private val viewModel: EnrolViewModel,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (!allAccepted) {
                Text(
                    text = "Please accept the 3 academic pledges below to continue",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                )
            }

            // Tapping calls proceedToPersonalDetails on the view model, and while isTermsValid is
            // false the button stays disabled.
            SelroRixPrimaryButton(
                text = "Accept & Fill Personal Details",
                onClick = { viewModel.proceedToPersonalDetails() },
                modifier = Modifier.fillMaxWidth(),
                enabled = viewModel.isTermsValid,
                trailingIcon = Icons.AutoMirrored.Filled.ArrowForward,
            )
        }
    }
}
