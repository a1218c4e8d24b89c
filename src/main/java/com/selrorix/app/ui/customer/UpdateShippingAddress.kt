package com.selrorix.app.ui.customer

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun updateShippingAddress(
    customerEmail: String,
    phone: String,
    addr: String,
    city: String,
    state: String,
    pin: String,
    context: Context,
    showEditAddressDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    profile: MutableState<CustomerProfile?>,
    stats: MutableState<CustomerStats?>,
    orders: MutableState<List<CustomerOrder>>,
    downloads: MutableState<List<CustomerDownload>>,
) {
    // The call reports success as a Boolean, so this function cannot show why an update failed.
    val success = updateCustomerProfileApi(
        customerEmail, phone, addr, city, state, pin,
    )
    // On failure the dialog stays open and nothing is refreshed, so the user's edits remain for a
    // retry.
    if (success) {
        Toast.makeText(
            context,
            "Shipping address updated successfully! ✓",
            Toast.LENGTH_SHORT,
        ).show()
        // The dialog closes before the refresh, so it does not stay up while profile, stats,
        // orders and downloads reload.
        showEditAddressDialog.value = false
        refreshAll(scope, customerEmail, isLoading, profile, stats, orders, downloads)
    } else {
        Toast.makeText(
            context,
            "Failed to update. Please check connection.",
            Toast.LENGTH_LONG,
        ).show()
    }
}
