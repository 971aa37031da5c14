/*
 * Serializable update entry with required version and apk fields, and an optional url and notes
 * that default to null and empty.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class UpdateEntryDto(
    val versionCode: Int,
    val versionName: String,
    val apk: String,
    val url: String? = null,
    val notes: String = "",
)
