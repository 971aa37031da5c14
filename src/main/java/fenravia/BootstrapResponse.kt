/*
 * Serializable reply with corner name, confidence, match flag and text; absent keys decode to
 * defaults.
 */
package fenravia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BootstrapResponse(
    val corner: String = "none",
    val confident: Boolean = false,
    val text: String = "",
    @SerialName("matched_channel") val matchedChannel: Boolean = false,
)
