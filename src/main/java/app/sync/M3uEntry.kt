/*
 * Holds one entry's identifiers, display fields and stream URL as strings, compared by value.
 */
package app.sync

data class M3uEntry(
    val id: String,
    val name: String,
    val logoUrl: String,
    val groupTitle: String,
    val tvgId: String,
    val streamUrl: String,
)
