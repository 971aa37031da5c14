/*
 * Holds a title's cast and crew, both decoded as lists of the same member type and empty when
 * absent.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Its serializer is TmdbCreditsResponseDtoSerializer. */
@Serializable(with = TmdbCreditsResponseDtoSerializer::class)
data class TmdbCreditsResponseDto(
    val cast: List<TmdbCastMemberDto> = emptyList(),
    val crew: List<TmdbCastMemberDto> = emptyList(),
) {
    companion object {
        /**
         * Element serializers in declaration order, cast then crew, both the same list serializer.
         */
        internal val childSerializers: Array<KSerializer<List<TmdbCastMemberDto>>> =
            arrayOf(ListSerializer(TmdbCastMemberDto.serializer()), ListSerializer(TmdbCastMemberDto.serializer()))
    }
}
