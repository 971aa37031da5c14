/*
 * Keeps both lists, each empty by default. Whichever key the answer lacks, movie or series, simply
 * stays empty.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Movies answer with "titles", series with "results"; its serializer is TmdbAlternativeTitlesDtoSerializer. */
@Serializable(with = TmdbAlternativeTitlesDtoSerializer::class)
data class TmdbAlternativeTitlesDto(
    val results: List<TmdbAltTitleDto> = emptyList(),
    val titles: List<TmdbAltTitleDto> = emptyList(),
) {
    companion object {
        /**
         * One list serializer per property, in declaration order: results first, then titles.
         */
        internal val serializers: Array<KSerializer<*>> =
            arrayOf(ListSerializer(TmdbAltTitleDto.serializer()), ListSerializer(TmdbAltTitleDto.serializer()))
    }
}
