/*
 * Builds the contact-messages screen, which switches between a list and one open message depending
 * on selectedContact. Reply, mark-read and delete all end in afterContactAction. It shows a toast
 * and, only on success, closes the open message and reloads through refreshAdminContacts. Every
 * action receives the scope, loading and list states the desk remembers, so the reload lands in
 * the list on screen.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads the contact messages into [contacts]. */
internal fun refreshAdminContacts(scope: CoroutineScope, isLoading: MutableState<Boolean>, contacts: MutableState<List<AdminContact>>) {
    // Sets the loading flag around the fetch, and the list is replaced in one write.
    scope.launch {
        isLoading.value = true
        contacts.value = fetchAdminContactsApi()
        isLoading.value = false
    }
}

/** Closes the open message and reloads the list after [done] has changed it; says whether it did. */
private fun afterContactAction(done: Boolean, message: String, context: Context, selectedContact: MutableState<AdminContact?>, scope: CoroutineScope, isLoading: MutableState<Boolean>, contacts: MutableState<List<AdminContact>>) {
    // On failure the same generic text is shown, whatever the action was.
    Toast.makeText(context, if (done) message else "Could not reach the server", Toast.LENGTH_SHORT).show()
    // On failure the message stays open, so the admin stays on the same view.
    if (done) {
        selectedContact.value = null
        refreshAdminContacts(scope, isLoading, contacts)
    }
}

/** Emails the typed reply to the sender of [contact]; the message counts as read. */
suspend fun sendContactReply(contact: AdminContact, context: Context, replyText: MutableState<String>, selectedContact: MutableState<AdminContact?>, scope: CoroutineScope, isLoading: MutableState<Boolean>, contacts: MutableState<List<AdminContact>>) {
    // The reply is trimmed before sending.
    val done = replyAdminContactApi(contact.id, replyText.value.trim())
    // Cleared only on success, so a failed reply keeps the typed text.
    if (done) replyText.value = ""
    afterContactAction(done, "Reply sent to ${contact.email}", context, selectedContact, scope, isLoading, contacts)
}

/**
 * The mark-read call's result goes straight into afterContactAction, which decides whether to
 * close and reload.
 */
suspend fun markContactRead(contact: AdminContact, context: Context, selectedContact: MutableState<AdminContact?>, scope: CoroutineScope, isLoading: MutableState<Boolean>, contacts: MutableState<List<AdminContact>>) =
    afterContactAction(markAdminContactReadApi(contact.id), "Marked as read", context, selectedContact, scope, isLoading, contacts)

/** A contact message in the list: sender, subject, the start of the message and its status. */
@Composable
internal fun ContactCardContent(contact: AdminContact) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(contact.name, fontWeight = FontWeight.Bold, color = BrandGreen)
            StatusBadge(contact.status)
        }
        Text(contact.subject, fontWeight = FontWeight.Bold, fontSize = 13.sp)
        // The preview stops at two lines and ends in an ellipsis. The full text shows once the
        // message is opened.
        Text(contact.message, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text("${contact.email} • ${contact.createdAt}", fontSize = 11.sp)
    }
}

/** The public contact form's messages: open one to reply, mark it read or delete it. */
@Composable
internal fun AdminContactsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val contacts = remember { mutableStateOf<List<AdminContact>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val selectedContact = remember { mutableStateOf<AdminContact?>(null) }
    val replyText = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { refreshAdminContacts(scope, isLoading, contacts) }
    // Both values are read once per composition. The branch below picks the list view or the
    // detail view from open.
    val items = contacts.value
    val open = selectedContact.value
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        if (open == null) {
            item {
                // The unread count is taken from the isUnread flag on each loaded message.
                DeskCountHeader(if (isLoading.value) "Loading messages…" else "${items.size} messages • ${items.count { it.isUnread }} unread") {
                    refreshAdminContacts(scope, isLoading, contacts)
                }
            }
            // Items are keyed by id, so a row keeps its state when the list reorders after a
            // reload.
            items(items.size, AdminContactsItemKey({ it.id }, items), AdminContactsItemContentType(AdminContactsNullContentType, items)) {
                AdminContactsItemContent(items, selectedContact)(this, it)
            }
        } else {
            item {
                // Clearing the selection returns to the list without reloading it.
                TextButton(onClick = { selectedContact.value = null }) { Text("← All messages") }
                Card(shape = RoundedCornerShape(16.dp)) {
                    // The detail content receives the reply text and every state needed to close
                    // the message and reload afterwards.
                    AdminContactContent(open, replyText, scope, context, selectedContact, isLoading, contacts)()
                    // Delete runs at once, with no confirmation step. On success the message
                    // closes and the list reloads.
                    TextButton(
                        onClick = { scope.launch { afterContactAction(deleteAdminContactApi(open.id), "Message deleted", context, selectedContact, scope, isLoading, contacts) } },
                        modifier = Modifier.padding(start = 12.dp, bottom = 8.dp)
                    ) { DeleteContactLabel.invoke(this) }
                }
            }
        }
    }
}
