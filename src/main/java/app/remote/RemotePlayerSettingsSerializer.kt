/*
 * Serializes and deserializes RemotePlayerSettingsData by hand with kotlinx.serialization; the
 * data has seven nullable, optional fields for subtitle settings and an update time. The
 * descriptor fixes each field's wire name and index. childSerializers lists the matching nullable
 * serializers in the same order, and deserialize and serialize both refer to elements by those
 * indices. Decoding fills locals as elements arrive, in any order, then builds the data object,
 * leaving absent fields null. Encoding writes only non-null fields unless the format asks for
 * defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RemotePlayerSettingsSerializer : GeneratedSerializer<RemotePlayerSettingsData> {
    /**
     * Indices 0 to 6 must match childSerializers, the when branches in deserialize and the encode
     * calls in serialize. A new field needs all four changed and the element count of 7 raised.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.RemotePlayerSettingsData", RemotePlayerSettingsSerializer, 7).apply {
            addElement("subtitle_size", isOptional = true)
            addElement("subtitle_text_color", isOptional = true)
            addElement("subtitle_bg_color_base", isOptional = true)
            addElement("subtitle_bg_alpha", isOptional = true)
            addElement("subtitle_bottom_padding", isOptional = true)
            addElement("subtitle_font", isOptional = true)
            addElement("updated_at", isOptional = true)
        }

    /**
     * The order follows the descriptor: index 1 (subtitle_text_color) is a nullable Int, index 5
     * (subtitle_font) a nullable String, index 6 (updated_at) a nullable Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            FloatSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            FloatSerializer.nullable,
            FloatSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable)

    override fun deserialize(decoder: Decoder): RemotePlayerSettingsData {
        val desc = descriptor
        // Bit i is set when element i is decoded. For example, reading only subtitle_size and
        // updated_at gives 1 or 64 = 65.
        var mask0 = 0
        
        var local0: Float? = null
        var local1: Int? = null
        var local2: Int? = null
        var local3: Float? = null
        var local4: Float? = null
        var local5: String? = null
        var local6: Long? = null
        
        var index: Int
        val input: CompositeDecoder = decoder.beginStructure(desc)
        loop@
        while (true) {
            // Returns the index of the next element in the order the input holds them, or
            // DECODE_DONE at the end of the object. An index outside 0..6 throws
            // UnknownFieldException.
            index = input.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current local is passed as the previous value, so a key that appears
                    // twice is decoded again with the earlier value supplied.
                    local0 = input.decodeNullableSerializableElement(desc, 0, FloatSerializer, local0)
                    mask0 = mask0 or (1 shl 0)
                }
                
                1 -> {
                    local1 = input.decodeNullableSerializableElement(desc, 1, IntSerializer, local1)
                    mask0 = mask0 or (1 shl 1)
                }
                
                2 -> {
                    local2 = input.decodeNullableSerializableElement(desc, 2, IntSerializer, local2)
                    mask0 = mask0 or (1 shl 2)
                }
                
                3 -> {
                    local3 = input.decodeNullableSerializableElement(desc, 3, FloatSerializer, local3)
                    mask0 = mask0 or (1 shl 3)
                }
                
                4 -> {
                    local4 = input.decodeNullableSerializableElement(desc, 4, FloatSerializer, local4)
                    mask0 = mask0 or (1 shl 4)
                }
                
                5 -> {
                    local5 = input.decodeNullableSerializableElement(desc, 5, StringSerializer, local5)
                    mask0 = mask0 or (1 shl 5)
                }
                
                6 -> {
                    local6 = input.decodeNullableSerializableElement(desc, 6, LongSerializer, local6)
                    mask0 = mask0 or (1 shl 6)
                }
                
                else -> throw UnknownFieldException(index)
            }
        }
        
        // Must run after the loop so the decoder can finish the object it opened in
        // beginStructure.
        input.endStructure(desc)
        // Fields that never appeared stay null, so an empty object {} gives settings with all
        // seven properties null.
        return RemotePlayerSettingsData(subtitleSize = local0, subtitleTextColor = local1, subtitleBgColorBase = local2, subtitleBgAlpha = local3, subtitleBottomPadding = local4, subtitleFont = local5, updatedAt = local6)
    }

    override fun serialize(encoder: Encoder, value: RemotePlayerSettingsData) {
        val desc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // A null field is skipped unless the format encodes defaults. For example, subtitleSize
        // null writes no subtitle_size key, while 1.5f writes it.
        if (output.shouldEncodeElementDefault(desc, 0) || value.subtitleSize != null) {
            output.encodeNullableSerializableElement(desc, 0, FloatSerializer, value.subtitleSize)
        }
        
        if (output.shouldEncodeElementDefault(desc, 1) || value.subtitleTextColor != null) {
            output.encodeNullableSerializableElement(desc, 1, IntSerializer, value.subtitleTextColor)
        }
        
        if (output.shouldEncodeElementDefault(desc, 2) || value.subtitleBgColorBase != null) {
            output.encodeNullableSerializableElement(desc, 2, IntSerializer, value.subtitleBgColorBase)
        }
        
        if (output.shouldEncodeElementDefault(desc, 3) || value.subtitleBgAlpha != null) {
            output.encodeNullableSerializableElement(desc, 3, FloatSerializer, value.subtitleBgAlpha)
        }
        
        if (output.shouldEncodeElementDefault(desc, 4) || value.subtitleBottomPadding != null) {
            output.encodeNullableSerializableElement(desc, 4, FloatSerializer, value.subtitleBottomPadding)
        }
        
        if (output.shouldEncodeElementDefault(desc, 5) || value.subtitleFont != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer,
                value.subtitleFont)
        }
        
        if (output.shouldEncodeElementDefault(desc, 6) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(desc, 6, LongSerializer, value.updatedAt)
        }
        
        output.endStructure(desc)
        
    }
}
