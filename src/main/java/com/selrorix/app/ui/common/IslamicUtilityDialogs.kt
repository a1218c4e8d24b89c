package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Close icon with a white tint. Its description "Close" is what accessibility services read, since
 * the icon has no text.
 */
private val lambda1: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close",
                                    tint = Color.White
                                )
                            }

/**
 * Same white Close icon as lambda1; change both together to keep the two buttons alike.
 */
private val lambda2: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close",
                                    tint = Color.White
                                )
                            }

/**
 * Refresh icon and label share one red tint so the pair reads as a single Reset control. The icon
 * has no content description, so screen readers announce only the "Reset" text. The 4.dp spacer is
 * the only gap between icon and text. As a RowScope receiver, this content must be placed inside a
 * Row-based slot.
 */
private val lambda3: (@Composable RowScope.() -> Unit) = {
                        Icon(
                            Icons.Default.Refresh,
                            null,
                            Modifier.size(15.dp),
                            Color(0xFFF87171)
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            "Reset",
                            color = Color(0xFFF87171),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

/**
 * Close icon without a tint, so it uses the surrounding content color.
 */
private val lambda4: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close"
                                )
                            }

/**
 * Label text for the surah or sabaq portion field.
 */
private val lambda5: (@Composable () -> Unit) = {
                            Text(
                                "Surah / Sabaq Portion"
                            )
                        }
