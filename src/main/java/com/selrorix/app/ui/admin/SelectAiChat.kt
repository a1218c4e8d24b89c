/*
 * Click handler that, when invoked, stores its chat as the selected one in shared state.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

private class SelectAiChat(
    private val chat: AdminAiChat,
    private val selectedChat: MutableState<AdminAiChat?>
) : () -> Unit {

    override fun invoke() {
        selectedChat.value = chat
    }
}
