package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

internal object QuranVerseCardContent {
    /**
     * Centred card body: decorative marks, Arabic text, English text, then a reference line.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Decorative row in gold, kept small at 12.sp so it reads as an ornament above the
            // main text.
            Text("\u2726  \u2726  \u2726", color = CtGold, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // Arabic text set in amiriFamily; its lineHeight of 32.sp is 1.6 times the 20.sp size,
            // which leaves room for the marks above and below the letters.
            Text(
                text = "\u0648\u064e\u0625\u0650\u0630\u064e\u0627 \u0633\u064e\u0623\u064e\u0644\u064e\u0643\u064e \u0639\u0650\u0628\u064e\u0627\u062f\u0650\u064a \u0639\u064e\u0646\u0651\u0650\u064a \u0641\u064e\u0625\u0650\u0646\u0651\u0650\u064a \u0642\u064e\u0631\u0650\u064a\u0628\u064c \u06d6 \u0623\u064f\u062c\u0650\u064a\u0628\u064f \u062f\u064e\u0639\u0652\u0648\u064e\u0629\u064e \u0627\u0644\u062f\u0651\u064e\u0627\u0639\u0650 \u0625\u0650\u0630\u064e\u0627 \u062f\u064e\u0639\u064e\u0627\u0646\u0650",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp,
                fontFamily = amiriFamily,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Italic English text at 13.sp with an 18.sp lineHeight, centred to match the Arabic
            // block above.
            Text(
                text = "\"When My servants ask about Me, I am near. I respond to the call of the one who calls Me.\"",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
            // A 4.dp gap, smaller than the 10.dp one above, keeps the reference close to the
            // English text.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                "\u2014 Surah Al-Baqarah (2:186)",
                color = CtGold,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
