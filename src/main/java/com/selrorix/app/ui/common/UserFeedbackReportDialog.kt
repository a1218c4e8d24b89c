package com.selrorix.app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Untinted Close icon; "Close" is its only accessible description.
 */
private val lambda1: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close"
                                )
                            }

/**
 * Label for the name field.
 */
private val lambda2: (@Composable () -> Unit) = {
                            Text(
                                "Your Name"
                            )
                        }

/**
 * Label for one free-text contact field that accepts any of the three listed kinds.
 */
private val lambda3: (@Composable () -> Unit) = {
                            Text(
                                "WhatsApp / Email / Student ID"
                            )
                        }
