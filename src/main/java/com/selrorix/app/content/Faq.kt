/*
 * Holds one FAQ entry, filled from the cat, q, a and icon keys.
 */
package com.selrorix.app.content

data class Faq(
    val category: String,
    val question: String,
    val answerHtml: String,
    val icon: String,
)
