/*
 * Converts CinemetaMetaShort to and from any kotlinx.serialization format as a structure of eight
 * optional elements. serialize writes a field only when it differs from its default or the encoder
 * asks for defaults. deserialize starts from an all-default instance and replaces fields as their
 * indices arrive, so keys missing from the input keep their defaults. The indices 0 to 7 tie
 * descriptor, serialize, deserialize and childSerializers together, so all four must keep the same
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CinemetaMetaShortSerializer : GeneratedSerializer<CinemetaMetaShort> {
    /**
     * The element count of 8 must equal the number of addElement calls below, because the decoder
     * only yields indices inside that range.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.CinemetaMetaShort", this, 8,
    ).apply {
        // The true flag marks each element optional, so input without this key is not an error;
        // deserialize already holds the default.
        addElement("id", true)
        addElement("type", true)
        addElement("name", true)
        addElement("poster", true)
        addElement("background", true)
        addElement("releaseInfo", true)
        addElement("imdbRating", true)
        addElement("genres", true)
    }

    override fun serialize(encoder: Encoder, value: CinemetaMetaShort) {
        val composite = encoder.beginStructure(descriptor)
        // A field is skipped only when the format does not encode defaults and the value equals
        // the default. For example, id "" is dropped, while id "tt123" is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            composite.encodeStringElement(descriptor, 0, value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.type != "") {
            composite.encodeStringElement(descriptor, 1, value.type)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.name != "") {
            composite.encodeStringElement(descriptor, 2, value.name)
        }
        // A null poster is left out unless defaults are forced. When it is written, the nullable
        // element call can emit an explicit null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.poster != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.poster)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.background != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.background)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.releaseInfo != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.releaseInfo)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.imdbRating != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.imdbRating)
        }
        // The check uses list equality, so any empty list counts as the default and is omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.genres != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 7, ListSerializer(String.serializer()), value.genres)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CinemetaMetaShort {
        // These starting values are the same defaults that serialize omits, so a round trip of a
        // skipped field gives back the same value.
        var result = CinemetaMetaShort("", "", "", null, null, null, null, emptyList())
        val composite = decoder.beginStructure(descriptor)
        // The loop ends only on DECODE_DONE. Each copy replaces one field, so a key that appears
        // twice keeps its last value, and an index outside 0 to 7 throws UnknownFieldException.
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> result = result.copy(id = composite.decodeStringElement(descriptor, index))
                1 -> result = result.copy(type = composite.decodeStringElement(descriptor, index))
                2 -> result = result.copy(name = composite.decodeStringElement(descriptor, index))
                // The current value is passed as the previous one. It is null unless an earlier
                // poster key already set it.
                3 -> result = result.copy(poster = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), result.poster))
                4 -> result = result.copy(background = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), result.background))
                5 -> result = result.copy(releaseInfo = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), result.releaseInfo))
                6 -> result = result.copy(imdbRating = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), result.imdbRating))
                // genres is not nullable, so an explicit null in the input fails here rather than
                // becoming an empty list.
                7 -> result = result.copy(genres = composite.decodeSerializableElement(descriptor, index, ListSerializer(String.serializer()), result.genres))
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can close the structure after
        // DECODE_DONE.
        composite.endStructure(descriptor)
        return result
    }

    /**
     * The order must follow the descriptor indices. Elements 3 to 6 are nullable, matching the
     * nullable element calls in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(String.serializer()),
    )
}
