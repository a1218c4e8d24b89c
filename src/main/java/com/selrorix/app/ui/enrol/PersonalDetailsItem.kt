/*
 * Places the personal-details form in a titled FormSection with a person icon as one lazy list
 * item, passing the state and view model through unchanged.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun LazyItemScope.PersonalDetailsItem(
    state: State<EnrolStep2State>,
    viewModel: EnrolViewModel,
    step1State: State<EnrolStep1State>,
) {
    FormSection(
        "Personal Details",
        "Applicant identity & residence",
        Icons.Default.Person,
    ) {
        // Compiles only because the section's content lambda gives a ColumnScope receiver.
        PersonalDetailsFormContent(
            state = state,
            viewModel = viewModel,
            step1State = step1State,
        )
    }
}
