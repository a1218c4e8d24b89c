/*
 * Holds one hadith's Arabic text, English text and source, read from hadiths.json.
 */
package com.selrorix.app.content

data class Hadith(val arabic: String, val english: String, val source: String)
