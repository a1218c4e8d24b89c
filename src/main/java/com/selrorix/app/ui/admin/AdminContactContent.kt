/*
 * Shows one admin contact's details with a reply box and two action buttons. The reply text,
 * selected contact, loading flag and contact list are MutableState holders owned by the caller.
 * Typing writes straight into replyText. Each button starts a coroutine on the given scope and
 * hands the shared holders to sendContactReply or markContactRead, so any state those calls change
 * is seen by the caller.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class is a composable lambda, so the caller can pass an instance anywhere a () -> Unit
 * content slot is expected. The state holders are held by reference, so writes made here and in
 * the functions called from here go back to the caller's own state.
 */
internal class AdminContactContent(
    private val contact: AdminContact,
    private val replyText: MutableState<String>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val selectedContact: MutableState<AdminContact?>,
    private val isLoading: MutableState<Boolean>,
    private val contacts: MutableState<List<AdminContact>>
) : @Composable () -> Unit {
    /**
     * Each recomposition rebuilds the whole column from the current values of contact and
     * replyText.
     */
    @Composable
    override fun invoke() {
                    Column(modifier = Modifier.padding(20.dp)) {
                        Text(text = contact.name, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                        Text(text = contact.email, fontSize = 12.sp, color = Color(0xFF0F3D2E))
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = contact.subject, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = contact.message, fontSize = 12.sp)
                        Spacer(modifier = Modifier.height(14.dp))
                        HorizontalDivider()
                        Spacer(modifier = Modifier.height(10.dp))
                        // The field is fully controlled: it shows replyText.value and only changes
                        // when onValueChange writes back. If that write were dropped, typed
                        // characters would never appear. maxLines caps the visible height at 3
                        // lines, not the length of the text.
                        OutlinedTextField(
                            value = replyText.value,
                            onValueChange = { replyText.value = it },
                            modifier = Modifier.fillMaxWidth(),

                            placeholder = { Text("Balas ke ${contact.name}...", fontSize = 11.sp) },
                            maxLines = 3,
                            shape = RoundedCornerShape(12.dp)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {

                            // The call runs inside a coroutine launched on the passed scope, so
                            // sendContactReply may suspend without blocking the click handler. The
                            // same scope is also passed on, so that function can launch more work
                            // of its own.
                            val onClick: () -> Unit = { scope.launch {
                                sendContactReply(contact, context, replyText, selectedContact, scope, isLoading, contacts)
                               } }
                            // Both buttons use weight(1f), so they split the row width equally
                            // after the 8dp gap.
                            Button(
                                onClick = onClick,
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F3D2E)),

                            ) { Text("✉ Balas", fontSize = 10.sp, color = LocalContentColor.current) }
                            // Unlike the reply action, this call gets no replyText, so marking a
                            // contact as read leaves any draft reply untouched.
                            val onMarkRead: () -> Unit = { scope.launch {
                                markContactRead(contact, context, selectedContact, scope, isLoading, contacts)
                               } }
                            Button(
                                onClick = onMarkRead,
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFDC2626))
                            ) { Text("✓ Baca", fontSize = 10.sp, color = LocalContentColor.current) }
                        }
                    }

    }

}
