/*
 * Holds a named, timestamped category that groups a chosen set of channels.
 */
package app.model

data class CustomTvCategory(
    val id: String,
    val name: String,
    val createdAtMs: Long,
    val channels: List<Channel>
)
