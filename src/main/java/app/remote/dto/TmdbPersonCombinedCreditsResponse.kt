/*
 * Person credits wrapper in which an absent cast key decodes to an empty list.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TmdbPersonCombinedCreditsResponse(
    val cast: List<TmdbPersonCreditDto> = emptyList()
)
