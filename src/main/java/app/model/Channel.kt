package app.model

/**
 * Every field is a required non-null string; none has a default.
 */
data class Channel(
    val id: String,
    val name: String,
    val categoryId: String,
    val category: String,
    val logoUrl: String,
    val streamUrl: String,
    val epgChannelId: String
)

/** The name most of the app uses for a live channel. */
typealias Channel2 = Channel
