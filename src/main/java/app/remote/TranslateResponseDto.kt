package app.remote

import kotlinx.serialization.Serializable

/**
 * A response without translatedText decodes as null instead of failing.
 */
@Serializable
data class TranslateResponseDto(val translatedText: String? = null)
