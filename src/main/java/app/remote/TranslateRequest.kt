package app.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/** The body of a translation request: the text and the language to translate it into (Spanish unless given). */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TranslateRequest(val text: String, @EncodeDefault val target: String = "es")
