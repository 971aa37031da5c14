/*
 * Holds a series' cast as one list, empty when the answer has none.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Its serializer is TmdbTvCreditsResponseDtoSerializer. */
@Serializable(with = TmdbTvCreditsResponseDtoSerializer::class)
data class TmdbTvCreditsResponseDto(
    val cast: List<TmdbCastMemberDto> = emptyList(),
) {
    companion object {
        /**
         * The single element serializer, for cast.
         */
        internal val serializers: Array<KSerializer<*>> = arrayOf(ListSerializer(TmdbCastMemberDto.serializer()))
    }
}
