/*
 * Draws the fixed label "Year Level" when the object is called as a composable.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailYearLevelLabel {

    @Composable
    operator fun invoke() {
        Text("Year Level")
    }
}
