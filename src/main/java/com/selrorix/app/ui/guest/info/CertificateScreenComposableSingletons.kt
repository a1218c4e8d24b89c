/*
 * Holds the certificate screen's fixed UI pieces as composable lambdas stored in vals of one
 * object, so each lambda is created once and the same instance is handed to whichever slot or list
 * item uses it. Most entries are plain text or icon slots with no state or parameters.
 * heroSectionItem and trustCardItem take a LazyItemScope receiver so they can be passed straight
 * to lazy list item builders, and they delegate to CfHeroSection and CfTrustCard. heroContent
 * builds the hero card body by nesting officialRecordBadge inside its chip Surface, so changing
 * the badge's text or padding also changes the chip's size.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.heroGradient

/** Singleton lambda instances for [CertificateScreen] composables. */
object CertificateScreenComposableSingletons {

    /**
     * Sets no colour, size or weight, so the title takes its style and colour from whatever text
     * style and content colour the slot that hosts it provides.
     */
    internal val verificationSystemTitle: @Composable () -> Unit = {
        Text(
            text = "Certificate Verification System"
        )
    }

    /**
     * Sets no tint, so the icon uses the content colour of its host slot; the null
     * contentDescription marks it as decorative for accessibility services.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /** Hero section list item. */
    internal val heroSectionItem: @Composable LazyItemScope.() -> Unit = {
        CfHeroSection()
    }

    /** Trust card list item. */
    internal val trustCardItem: @Composable LazyItemScope.() -> Unit = {
        CfTrustCard()
    }

    /** Badge text inside the hero chip. */
    internal val officialRecordBadge: @Composable () -> Unit = {
        Text(
            text = "OFFICIAL RECORD SYSTEM",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            color = CfGold,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )
    }

    /** Hero card content: gradient header with badge chip, title and subtitle. */
    internal val heroContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(heroGradient())
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The chip's fill (20% gold) and border (40% gold) are translucent so the gradient
            // shows through; it has no padding of its own, so its size comes from the padding
            // inside officialRecordBadge.
            Surface(
                shape = RoundedCornerShape(20.dp),
                color = CfGold.copy(alpha = 0.20f),
                border = BorderStroke(1.dp, CfGold.copy(alpha = 0.40f)),
                content = officialRecordBadge
            )
            // A 10dp gap separates the badge chip from the title below it.
            Spacer(modifier = Modifier.height(10.dp))
            // White text with the amiri font family, drawn directly on the gradient background set
            // on the enclosing Column.
            Text(
                text = "Verify Student Certificate",
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = amiriFamily
            )
            // A smaller 4dp gap keeps the subtitle visually grouped with the title rather than
            // with the chip.
            Spacer(modifier = Modifier.height(4.dp))
            // At 85% white alpha the subtitle reads as secondary to the full-white title; the 18sp
            // line height gives the 13sp text room when it wraps over several lines.
            Text(
                text = "Authenticate credentials issued by Sample Learning Institute. Instant, real-time database lookup for employers and institutions worldwide.",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
                lineHeight = 18.sp
            )
        }
    }

    /** Example certificate number text. */
    internal val certificateNumberPlaceholder: @Composable () -> Unit = {
        Text(
            text = "DH-CERT-2026-0001"
        )
    }

    /**
     * Composable for the "✓" text inside the success badge.
     */
    internal val checkMark: @Composable () -> Unit = {
        Text(
            text = "✓",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    internal val emptyText: @Composable () -> Unit = {
        Text(
            text = ""
        )
    }

    /**
     * Phone number text, the same string shown by PhonePlaceholder.
     */
    internal val phonePlaceholder: @Composable () -> Unit = {
        Text(
            text = "+91 0000000000"
        )
    }

    /**
     * Unlike searchIcon this icon is tinted with onPrimary at 80% alpha, so it is meant to sit on a
     * primary-coloured container.
     */
    internal val whiteSearchIcon: @Composable ColumnScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f),
            modifier = Modifier.size(20.dp)
        )
    }

}
