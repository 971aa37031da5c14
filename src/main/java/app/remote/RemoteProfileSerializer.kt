/*
 * Converts RemoteProfile to and from a five-element structure with keys id, user_id, name, avatar
 * and is_default. serialize always writes id and writes each other field only when it differs from
 * its default (empty string, null or false) or the format asks for defaults. deserialize gathers
 * the elements into locals and a bit mask of the indices seen, then passes both to a RemoteProfile
 * constructor that takes the mask. The suppressed visibility diagnostics let this file reference
 * members not otherwise accessible from here.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteProfileSerializer : GeneratedSerializer<RemoteProfile> {
    /**
     * Element 0, id, is the only one added as non-optional; the serial keys user_id and is_default
     * differ from the property names userId and isDefault.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteProfile", this, 5).apply {
        addElement("id", false)
        addElement("user_id", true)
        addElement("name", true)
        addElement("avatar", true)
        addElement("is_default", true)
    }

    override fun serialize(encoder: Encoder, value: RemoteProfile) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val self = value
        val output: CompositeEncoder = compositeEncoder
        val serialDesc = descriptor
        output.encodeStringElement(serialDesc, 0, self.id)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.userId != "") {
            output.encodeStringElement(serialDesc, 1, self.userId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.name != "") {
            output.encodeStringElement(serialDesc, 2, self.name)
        }
        // The nullable encoder is used so that, when defaults are encoded, a null avatar is
        // written as an explicit null rather than skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.avatar != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.avatar)
        }
        // A false isDefault is left out unless defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.isDefault) {
            output.encodeBooleanElement(serialDesc, 4, self.isDefault)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): RemoteProfile {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // bitMask0 marca qué campos venían en la entrada
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4 = false
        var input: CompositeDecoder = compositeDecoder
        var serialDesc = descriptor
        var index = 0
        var readField = true
        while (readField) {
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
                2 -> {
                    local2 = input.decodeStringElement(serialDesc, index)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(serialDesc, index, String.serializer(), local3)
                    // Each index sets bit 2 to the power of that index, so for input holding only
                    // id and avatar the mask ends as 1 or 8 = 9.
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    local4 = input.decodeBooleanElement(serialDesc, index)
                    bitMask0 = bitMask0 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // Absent string keys stay null here and an absent is_default stays false; the mask lets
        // the constructor tell those apart from values actually read.
        return RemoteProfile(bitMask0, local0, local1, local2, local3, local4)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val local0 = String.serializer()
        val local1 = String.serializer()
        val local2 = String.serializer()
        // Index 3 needs the nullable form to match how avatar is encoded and decoded.
        val local3 = String.serializer().nullable
        val local4 = Boolean.serializer()
        return arrayOf(local0, local1, local2, local3, local4)
    }
}
