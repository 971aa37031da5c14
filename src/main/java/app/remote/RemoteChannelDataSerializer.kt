/*
 * Converts RemoteChannelData through seven string elements, with id and name required and the
 * other five defaulting to an empty string. Serialize writes id and name, then writes each
 * remaining field only when it is non-empty or the format encodes defaults. Deserialize reads
 * elements in input order, sets bit 1 shl index for each one seen, and hands that mask to the
 * constructor with the decoded strings. An index beyond 6 throws UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object RemoteChannelDataSerializer : GeneratedSerializer<RemoteChannelData> {
    /**
     * The count 7 must match the addElement calls, whose order fixes the indices used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.RemoteChannelData",
        RemoteChannelDataSerializer,
        7
    ).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("category_id", true)
        addElement("category", true)
        addElement("logo_url", true)
        addElement("stream_url", true)
        addElement("epg_channel_id", true)
    }
    override fun serialize(encoder: Encoder, value: RemoteChannelData) {
        val output = encoder.beginStructure(descriptor)
        val id = value.id
        val epgChannelId = value.epgChannelId
        val streamUrl = value.streamUrl
        val logoUrl = value.logoUrl
        val category = value.category
        val categoryId = value.categoryId
        output.encodeStringElement(descriptor, 0, id)
        output.encodeStringElement(descriptor, 1, value.name)
        // For example, a channel with a blank categoryId and a blank category writes neither key
        // unless defaults are encoded, so both are absent from the output.
        if (output.shouldEncodeElementDefault(descriptor, 2) || categoryId != "") {
            output.encodeStringElement(descriptor, 2, categoryId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || category != "") {
            output.encodeStringElement(descriptor, 3, category)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || logoUrl != "") {
            output.encodeStringElement(descriptor, 4, logoUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || streamUrl != "") {
            output.encodeStringElement(descriptor, 5, streamUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || epgChannelId != "") {
            output.encodeStringElement(descriptor, 6, epgChannelId)
        }
        output.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): RemoteChannelData {
        val input = decoder.beginStructure(descriptor)
        val bitMask: Int
        var id: String? = null
        var name: String? = null
        // Every string field, required or not, starts null; a missing optional field stays null
        // here and can be recognised only by its clear bit.
        var seenMask = 0
        var categoryId: String? = null
        var streamUrl: String? = null
        var category: String? = null
        var logoUrl: String? = null
        var epgChannelId: String? = null
        var more = true
        while (more) {
            // Decoding by index means key order in the input does not matter, and a repeated key
            // keeps its last value.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> more = false
                0 -> {
                    seenMask = seenMask or 1
                    id = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    seenMask = seenMask or 2
                    name = input.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    seenMask = seenMask or 4
                    categoryId = input.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    seenMask = seenMask or 8
                    category = input.decodeStringElement(descriptor, 3)
                }
                4 -> {
                    seenMask = seenMask or 16
                    logoUrl = input.decodeStringElement(descriptor, 4)
                }
                5 -> {
                    seenMask = seenMask or 32
                    streamUrl = input.decodeStringElement(descriptor, 5)
                }
                6 -> {
                    seenMask = seenMask or 64
                    epgChannelId = input.decodeStringElement(descriptor, 6)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Input with id, name and stream_url gives 1 or 2 or 32 = 35.
        bitMask = seenMask
        input.endStructure(descriptor)
        return RemoteChannelData(bitMask, id, name, categoryId, category, logoUrl, streamUrl, epgChannelId)
    }
    /**
     * All seven slots use StringSerializer because no field is nullable, and their order must
     * follow the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer
    )
}
