/*
 * Hosts a payment checkout in Compose. The page reports success or cancellation through the bridge
 * object, and each report is posted to the WebView's UI thread before it reaches the caller's
 * callbacks. The web client and the progress bar share one MutableState: the client writes the
 * loading flag and this composable reads it.
 */
package com.selrorix.app.ui.enrol

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Full-screen [WebView] for the checkout page, hosted through [AndroidView], with the
 * "AndroidPaymentBridge" JavaScript interface and a progress bar while the page loads.
 */
internal class LaravelPaymentCheckoutContent(
  private val admissionId: String,
  private val admissionNumber: String,
  private val defaultGateway: String,
  private val checkoutUrl: String,
  private val onSuccess: (String, String, String) -> Unit,
  private val onDismiss: () -> Unit,
  private val isLoadingPageState: MutableState<Boolean>,
  private val context: Context,
) {
  @Composable
  operator fun invoke(padding: PaddingValues) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(padding),
    ) {
      // The factory runs only when the view is first created, so later changes to checkoutUrl do
      // not reload the page.
      AndroidView(
        factory = { ctx ->
          val wv = WebView(ctx).apply {
            settings.apply {
              javaScriptEnabled = true
              domStorageEnabled = true
              javaScriptCanOpenWindowsAutomatically = true
              setSupportMultipleWindows(false)
            }
            // JavaScript interface methods run off the main thread, so post moves each callback
            // onto the WebView's UI thread.
            addJavascriptInterface(
              LaravelWebViewJsInterface(
                admissionId = admissionId,
                admissionNumber = admissionNumber,
                defaultGateway = defaultGateway,
                onSuccess = { pid, oid, gw ->
                  post { onSuccess(pid, oid, gw) }
                },
                onCancel = {
                  post { onDismiss() }
                },
              ),
              "AndroidPaymentBridge",
            )
            webViewClient = PaymentWebViewClient(
              isLoadingPage = isLoadingPageState,
              webView = this,
              context = context,
              onDismiss = onDismiss,
            )
            // The interface and client are set up before loading because an added interface only
            // takes effect on the next page load.
            loadUrl(checkoutUrl)
          }
          wv
        },
        modifier = Modifier.fillMaxSize(),
      )
      // Reading value during composition redraws this block whenever the client toggles the flag.
      if (isLoadingPageState.value) {
        LinearProgressIndicator(
          modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopCenter),
        )
      }
    }
  }
}
