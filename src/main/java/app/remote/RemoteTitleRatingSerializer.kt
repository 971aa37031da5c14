/*
 * Converts RemoteTitleRating to and from a structure keyed avg_score, votes and my_score.
 * serialize skips a field equal to its default (null, 0, null) unless the format asks for
 * defaults. deserialize starts from those defaults and replaces fields as their keys arrive, so
 * missing keys keep them. Indices 0 to 2 must line up across all four members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RemoteTitleRatingSerializer : GeneratedSerializer<RemoteTitleRating> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.RemoteTitleRating", this, 3,
    ).apply {
        // The serial names are snake_case, while the fields are camelCase. Every element is
        // optional.
        addElement("avg_score", true)
        addElement("votes", true)
        addElement("my_score", true)
    }

    override fun serialize(encoder: Encoder, value: RemoteTitleRating) {
        val composite = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.avgScore != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.avgScore)
        }
        // A count of 0 is omitted, while votes 12 is written as a plain int.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.votes != 0) {
            composite.encodeIntElement(descriptor, 1, value.votes)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.myScore != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.myScore)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RemoteTitleRating {
        // These starting values match the defaults that serialize skips.
        var result = RemoteTitleRating(null, 0, null)
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // If a key repeats, its last value wins. Any index other than 0 to 2 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> result = result.copy(avgScore = composite.decodeNullableSerializableElement(descriptor, index, Double.serializer(), result.avgScore))
                1 -> result = result.copy(votes = composite.decodeIntElement(descriptor, index))
                2 -> result = result.copy(myScore = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), result.myScore))
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return result
    }

    /**
     * The order follows the descriptor indices. Only votes has a non-nullable serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer().nullable,
        Int.serializer(),
        Int.serializer().nullable,
    )
}
