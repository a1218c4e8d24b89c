/*
 * Shows the contact form's confirmation panel and resets the form from it. It receives the form's
 * six MutableState holders, reads email to build the reply notice, and writes all six only in the
 * button's click handler. The shared holders mean the reset is seen by every other composable that
 * reads the same states.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

internal class CtContactFormSuccessContent(
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val selectedSubject: MutableState<String>,
    private val message: MutableState<String>,
    private val isSuccess: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Every child is centred horizontally inside 20dp padding, and the spacers of 10, 4, 8 and
        // 14dp set the vertical gaps between the icon, texts and button.
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Filled.CheckCircle,
                "Success",
                modifier = Modifier.size(44.dp),
                tint = CtSuccessGreen,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                "JazakAllah Khair!",
                color = CtSuccessGreen,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            // Because email.value is read at composition, the notice names whatever address the
            // form currently holds; an empty email leaves a double space after "reply to".
            Text(
                "Your message has been received. Our team will review your enquiry " +
                        "and reply to ${email.value} within 24 hours, InshaAllah.",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
            Spacer(Modifier.height(8.dp))
            // This fixed Unicode string is rendered in amiriFamily with the theme's primary colour
            // at 18sp.
            Text(
                "\u0628\u064e\u0627\u0631\u064e\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0641\u0650\u064a\u0643\u064e",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 18.sp,
                fontFamily = amiriFamily,
            )
            Spacer(Modifier.height(14.dp))
            // The handler sets isSuccess false and empties name, email, phone and message, but
            // sets the subject back to "General Enquiry" rather than to blank. All six writes
            // happen in one click, so the next recomposition sees them together.
            Button(
                onClick = {
                    isSuccess.value = false
                    name.value = ""
                    email.value = ""
                    phone.value = ""
                    selectedSubject.value = "General Enquiry"
                    message.value = ""
                },
                shape = RoundedCornerShape(12.dp),
            ) {
                Text("Send Another Message")
            }
        }
    }
}
