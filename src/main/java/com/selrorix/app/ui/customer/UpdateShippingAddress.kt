/*
 * Saves a customer's phone and shipping address through the profile API, then reports the result
 * in a toast. On success it closes the edit dialog and starts refreshAll, which reloads profile,
 * stats, orders and downloads in a new coroutine on the given scope. refreshAll passes each result
 * to the caller's callbacks, with loading flags set before and after.
 */
package com.selrorix.app.ui.customer

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun saveCustomerAddress(
    email: String,
    newPhone: String,
    newAddr: String,
    newCity: String,
    newState: String,
    newPin: String,
    activity: Context,
    onShowEditAddressDialog: (Boolean) -> Unit,
    scope: CoroutineScope,
    onLoadingChanged: (Boolean) -> Unit,
    onProfileChanged: (CustomerProfile?) -> Unit,
    onStatsChanged: (CustomerStats?) -> Unit,
    onOrdersChanged: (List<CustomerOrder>) -> Unit,
    onDownloadsChanged: (List<CustomerDownload>) -> Unit,
) {
    val success = updateCustomerProfileApi(
        email, newPhone, newAddr, newCity, newState, newPin,
    )
    if (success) {
        Toast.makeText(
            activity,
            "Shipping address updated successfully! ✓",
            Toast.LENGTH_SHORT,
        ).show()
        // Failure leaves the dialog open.
        onShowEditAddressDialog(false)
        // refreshAll returns at once after launching, so this function finishes before the reload
        // does.
        refreshAll(scope, email, onLoadingChanged, onProfileChanged, onStatsChanged, onOrdersChanged, onDownloadsChanged)
    } else {
        Toast.makeText(
            activity,
            "Failed to update. Please check connection.",
            Toast.LENGTH_LONG,
        ).show()
    }
}

/** Reloads the profile and stats, the orders and the downloads of [email], as the screen's first load does. */
internal fun refreshAll(
    scope: CoroutineScope,
    email: String,
    onLoadingChanged: (Boolean) -> Unit,
    onProfileChanged: (CustomerProfile?) -> Unit,
    onStatsChanged: (CustomerStats?) -> Unit,
    onOrdersChanged: (List<CustomerOrder>) -> Unit,
    onDownloadsChanged: (List<CustomerDownload>) -> Unit,
) {
    scope.launch {
        // The four fetches run one after another; the loading flag goes false only after the last
        // one returns.
        onLoadingChanged(true)
        val (profile, stats) = fetchCustomerDashboardApi(email)
        onProfileChanged(profile)
        onStatsChanged(stats)
        onOrdersChanged(fetchCustomerOrdersApi(email))
        onDownloadsChanged(fetchCustomerDownloadsApi(email))
        onLoadingChanged(false)
    }
}
