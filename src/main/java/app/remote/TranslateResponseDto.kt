/*
 * A serializable translation reply read from the translated_text key, null when missing.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TranslateResponseDto(@SerialName("translated_text") val translatedText: String? = null)
