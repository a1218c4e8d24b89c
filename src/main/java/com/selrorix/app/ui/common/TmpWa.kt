// Temporary: openWhatsAppDirect stands here until issue 10 brings ui/common/IslamicUtilityDialogs into the build; removed when it lands.
package com.selrorix.app.ui.common
fun openWhatsAppDirect(context: android.content.Context, rawPhone: String, message: String) {}
