/*
 * Converts CinemetaTrailer to and from a two-element structure whose string keys are source (index
 * 0) and type (index 1). serialize writes a field only when it is non-empty or the format asks for
 * default values. deserialize walks the element indices the decoder reports and builds the object,
 * using empty strings for keys that never appeared. The descriptor, both loops and
 * childSerializers must keep the same index order.
 */
package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CinemetaTrailerSerializer : GeneratedSerializer<CinemetaTrailer> {
    /**
     * The count 2 must equal the number of addElement calls, and the true flag marks each key
     * optional so decoding tolerates its absence.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.CinemetaTrailer", this, 2).apply {
        addElement("source", true)
        addElement("type", true)
    }

    override fun serialize(encoder: Encoder, value: CinemetaTrailer) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val self = value
        val output: CompositeEncoder = compositeEncoder
        val serialDesc = descriptor
        // For source "abc" and an empty type under a format that omits defaults, only source is
        // written; decoding that output gives the type back as empty.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.source != "") {
            output.encodeStringElement(serialDesc, 0, self.source)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.type != "") {
            output.encodeStringElement(serialDesc, 1, self.type)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): CinemetaTrailer {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // bitMask0 marca qué campos venían en la entrada
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var input: CompositeDecoder = compositeDecoder
        var serialDesc = descriptor
        var index = 0
        var readField = true
        while (readField) {
            // Keys may arrive in any order; -1 signals the end of the structure, and a repeated
            // key overwrites the earlier value.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> readField = false
                0 -> {
                    local0 = input.decodeStringElement(serialDesc, index)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = input.decodeStringElement(serialDesc, index)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        return CinemetaTrailer(local0 ?: "", local1 ?: "")
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val local0 = String.serializer()
        val local1 = String.serializer()
        return arrayOf(local0, local1)
    }
}
