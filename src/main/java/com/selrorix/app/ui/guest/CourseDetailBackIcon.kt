package com.selrorix.app.ui.guest

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The non-null "Back" description lets screen readers announce this icon-only back control;
 * passing null would leave it unlabeled.
 */
internal val CourseDetailBackIcon: @Composable () -> Unit =
    {
        val contentDescription: String? = "Back"
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = contentDescription,
        )
    }
