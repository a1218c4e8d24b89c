package com.selrorix.app.ui.guest.info

import androidx.compose.ui.text.AnnotatedString

/**
 * Structured block element of a document.
 */
internal sealed class PlElement {

    /** Section heading. */
    data class Heading(
        /** Heading text. */
        val text: String,
    ) : PlElement()

    /** Plain paragraph of styled text. */
    data class Paragraph(
        /** Styled inline content. */
        val text: AnnotatedString,
    ) : PlElement()

    /**
     * A bullet-point item.
     */
    data class BulletItem(
        /** Styled bullet text. */
        val text: AnnotatedString,
    ) : PlElement()

    /**
     * A contact / notice box.
     */
    data class ContactBox(
        /** Each line of the box. */
        val lines: List<AnnotatedString>,
    ) : PlElement()
}
