/*
 * Converts a RemoteWatchProgressSnapshot to and from four optional elements: movie and series as
 * nullable progress records, items as a list of them, and movie_first as a Boolean. The descriptor
 * sets names and indices, and childSerializers provides per-index serializers. Both deserialize
 * and serialize fetch these afresh for the list slot. A bitmask in deserialize tracks which
 * elements arrived, so absent ones take the class defaults. Serialize drops any element equal to
 * its default unless the format asks for defaults, so an absent element and a default one read
 * back the same.
 */
package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteWatchProgressSnapshotSerializer : GeneratedSerializer<RemoteWatchProgressSnapshot> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.RemoteWatchProgressSnapshot",
        this,
        4,
    ).also {
        // All four are marked optional, so an empty structure decodes to null movie and series, an
        // empty items list and movie_first true.
        it.addElement("movie", true)
        it.addElement("series", true)
        it.addElement("items", true)
        it.addElement("movie_first", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only the list serializer at index 2 is built from the element serializer. Each slot's
        // type must match the descriptor index it sits at.
        val typeParamsSerializers =
            ListSerializer(RemoteWatchProgressDataSerializer)
        return arrayOf(
            RemoteWatchProgressDataSerializer.nullable,
            RemoteWatchProgressDataSerializer.nullable,
            typeParamsSerializers,
            Boolean.serializer(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RemoteWatchProgressSnapshot {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Only slot 2 is read from this array, and the list serializer is rebuilt on each call to
        // deserialize.
        val typeParamsSerializers =
            childSerializers()
        var seenMask = 0
        var field0: RemoteWatchProgressData? = null
        var field1: RemoteWatchProgressData? = null
        // Starts null rather than empty; the not-null assertion below runs only when bit 0x4 shows
        // the element was decoded, which assigns it.
        var field2: List<RemoteWatchProgressData>? = null
        // The starting value false is never returned for an absent element, because the mask check
        // substitutes true.
        var field3 = false
        var shouldContinue = true
        while (shouldContinue) {
            when (
                val index = compositeDecoder.decodeElementIndex(descriptor)
            ) {
                -1 -> shouldContinue = false
                // Each case passes the current field as the previous value and then sets the bit
                // for its index, 0x1 through 0x8.
                0 -> {
                    field0 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        RemoteWatchProgressDataSerializer,
                        field0,
                    )
                    seenMask = seenMask or 0x1
                }

                1 -> {
                    field1 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        RemoteWatchProgressDataSerializer,
                        field1,
                    )
                    seenMask = seenMask or 0x2
                }

                2 -> {
                    field2 = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        2,
                        typeParamsSerializers[2] as KSerializer<List<RemoteWatchProgressData>>,
                        field2,
                    )
                    seenMask = seenMask or 0x4
                }

                3 -> {
                    field3 = compositeDecoder.decodeBooleanElement(descriptor, 3)
                    seenMask = seenMask or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Fields that were not present take the class defaults.
        return RemoteWatchProgressSnapshot(
            field0,
            field1,
            if ((seenMask and 0x4) == 0) emptyList() else field2!!,
            if ((seenMask and 0x8) == 0) true else field3,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RemoteWatchProgressSnapshot) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val externalSerializers =
            childSerializers()
        val field0 = value.movie
        val field1 = value.series
        val field2 = value.items
        val field3 = value.movieFirst
        // Null movie and series are omitted by default; when shouldEncodeElementDefault asks for
        // defaults they are written as null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            field0 != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                RemoteWatchProgressDataSerializer,
                field0,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
            field1 != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                RemoteWatchProgressDataSerializer,
                field1,
            )
        }
        // List equality is structural, so any empty items list, not only the emptyList instance,
        // counts as the default and is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) ||
            field2 != emptyList<RemoteWatchProgressData>()
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                2,
                externalSerializers[2] as KSerializer<List<RemoteWatchProgressData>>,
                field2,
            )
        }
        // The default is true, so the flag is written only when false or when defaults are
        // requested; for example movieFirst false yields movie_first false in the output, while
        // true yields nothing.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) ||
            !field3
        ) {
            compositeEncoder.encodeBooleanElement(
                descriptor,
                3,
                field3,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
