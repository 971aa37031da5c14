package app.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only name is required; absent character or profile_path decode as null.
 */
@Serializable
data class TmdbCastMemberDto(
    val name: String,
    val character: String? = null,
    /** A crew member's job ("Director"); a cast member has none, and an absent job decodes as null. */
    val job: String? = null,
    @kotlinx.serialization.SerialName("profile_path") val profilePath: String? = null
)
