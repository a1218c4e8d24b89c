/*
 * One download row in the course form: a label, a type defaulting to "url", a text value and an
 * optional file Uri.
 */
package com.selrorix.app.ui.admin.courses

import android.net.Uri

data class DownloadFormItem(
    val label: String = "",
    val type: String = "url",
    val value: String = "",
    val fileUri: Uri? = null
)
