/*
 * Keeps a shared loading flag in step with WebView page events and decides where tapped links go.
 * URLs with the app's own scheme go to MobilePaymentBridge and close the dialog. Listed payment
 * schemes open other apps, and anything else loads in the WebView.
 */
package com.selrorix.app.ui.enrol

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

internal class PaymentWebViewClient(
  val isLoadingPage: MutableState<Boolean>,
  private val webView: WebView,
  val context: Context,
  val onDismiss: () -> Unit,
) : WebViewClient() {
  public open override fun onPageStarted(
    view: WebView?,
    url: String?,
    favicon: Bitmap?,
  ) {
    isLoadingPage.value = true
  }

  public open override fun onPageFinished(view: WebView?, url: String?) {
    isLoadingPage.value = false
  }

  public open override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    val uri = request?.url ?: return false
    // Lowercasing makes the scheme checks case-insensitive, so UPI matches upi.
    val schemeStr = uri.scheme?.lowercase()
    if (schemeStr == "selrorix") {
      val success = MobilePaymentBridge.handleDeepLinkUri(uri)
      // Dismissal is posted to the WebView's queue, so it runs after this callback returns.
      webView.post {
        onDismiss()
      }
      return success
    }
    if (schemeStr in listOf("upi", "tez", "gpay", "phonepe", "paytmmp", "intent")) {
      try {
        if (schemeStr == "intent") {
          val intentUri = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
          // Only let web content open browsable activities, not arbitrary components.
          intentUri.addCategory(Intent.CATEGORY_BROWSABLE)
          intentUri.component = null
          intentUri.selector = null
          context.startActivity(intentUri)
        } else {
          val appIntent = Intent(Intent.ACTION_VIEW, uri)
          context.startActivity(appIntent)
        }
      } catch(e: Exception) {
        // No app available to handle the payment link.
      }
      // This returns true even when no app starts, so the WebView never loads these links itself.
      return true
    }
    return false
  }
}
