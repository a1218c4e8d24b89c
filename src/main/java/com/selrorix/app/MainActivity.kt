/*
 * Single activity that draws the Compose UI: the theme follows the settings flow of ThemeViewModel
 * and wraps the navigation graph. A new intent reaching the running activity hands its URI to
 * MobilePaymentBridge.
 */
package com.selrorix.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.selrorix.app.ui.enrol.MobilePaymentBridge
import com.selrorix.app.ui.navigation.SelroRixNavGraph
import com.selrorix.app.ui.theme.SelroRixTheme
import com.selrorix.app.ui.theme.ThemeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The same activity-scoped instance that the nav graph reads.
            val theme: ThemeViewModel = hiltViewModel()
            // collectAsState recomposes the theme each time settings emits, so a change to the
            // settings shows without recreating the activity.
            val settings by theme.settings.collectAsState()
            SelroRixTheme(settings) { SelroRixNavGraph() }
        }
    }

    // The browser checkout returns through the selrorix://payment-callback deep link to this
    // single task, where the enrolment waiting for the payment picks the result up.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The URI is passed as it is, null included when the new intent carries no data.
        MobilePaymentBridge.handleDeepLinkUri(intent.data)
    }
}
