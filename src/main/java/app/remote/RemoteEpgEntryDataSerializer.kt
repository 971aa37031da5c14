/*
 * Converts RemoteEpgEntryData to and from a four-element structure with serial names channel_id,
 * title, start_timestamp and stop_timestamp, using kotlinx.serialization's encoder and decoder by
 * hand. Encoding writes the four fields in index order. Decoding accepts them in any order,
 * records each one in a bit mask, and fails unless all four were seen. The descriptor, serialize,
 * deserialize and childSerializers all rely on the same element indices 0 to 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RemoteEpgEntryDataSerializer : GeneratedSerializer<RemoteEpgEntryData> {
    /**
     * The element order fixes the indices that serialize and deserialize use. Reordering elements
     * here without changing those indices would put values into the wrong fields.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteEpgEntryData") {
            element<String>("channel_id")
            element<String>("title")
            element<Long>("start_timestamp")
            element<Long>("stop_timestamp")
        }

    override fun serialize(encoder: Encoder, value: RemoteEpgEntryData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.channelId)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeLongElement(descriptor, 2, value.startTimestamp)
        output.encodeLongElement(descriptor, 3, value.stopTimestamp)
        output.endStructure(descriptor)
    }

    /**
     * Lists one serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            Long.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): RemoteEpgEntryData {
        val input = decoder.beginStructure(descriptor)
        var channelId: String? = null
        var title: String? = null
        // These zeros are never returned, because a missing timestamp makes the mask check below
        // throw.
        var startTimestamp = 0L
        var stopTimestamp = 0L
        var reading = true
        // Bit i is set once index i has been decoded. For example, input holding only channel_id
        // and start_timestamp leaves 0x1 or 0x4 = 0x5. A repeated key overwrites the earlier value
        // and leaves its bit set.
        var seen = 0
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    channelId = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    title = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    startTimestamp = input.decodeLongElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    stopTimestamp = input.decodeLongElement(descriptor, 3)
                    seen = seen or 0x8
                }

                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }

                else -> {
                    // Reached for any index that is neither 0 to 3 nor DECODE_DONE.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // All four fields are required
        if ((seen and 0xF) != 0xF) {
            // With seen = 0x5, the exception reports title and stop_timestamp as missing.
            throwMissingFieldException(seen, 0xF, descriptor)
        }
        // The mask check guarantees both strings were assigned, so these non-null assertions
        // cannot fail here.
        return RemoteEpgEntryData(
            channelId = channelId!!,
            title = title!!,
            startTimestamp = startTimestamp,
            stopTimestamp = stopTimestamp
        )
    }
}
