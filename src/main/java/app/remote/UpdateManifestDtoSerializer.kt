/*
 * Reads and writes UpdateManifestDto, which holds two optional entries, mobile and tv, each
 * handled by UpdateEntryDtoSerializer. The descriptor, childSerializers, serialize and deserialize
 * share indices 0 and 1 and must stay in the same order. A null entry is omitted on output unless
 * the format encodes defaults. On input, either key may be missing and then stays null.
 */
package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UpdateManifestDtoSerializer : GeneratedSerializer<UpdateManifestDto> {
    /**
     * Both elements are nullable and optional, so a manifest with neither key decodes to an object
     * with both entries null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.UpdateManifestDto") {
            element("mobile", UpdateEntryDtoSerializer.nullable.descriptor, isOptional = true)
            element("tv", UpdateEntryDtoSerializer.nullable.descriptor, isOptional = true)
        }

    /**
     * Index 0 is mobile and index 1 is tv, each wrapped as nullable to match the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UpdateEntryDtoSerializer.nullable, UpdateEntryDtoSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: UpdateManifestDto) {
        val b = encoder.beginStructure(descriptor)
        // Skips mobile when it is null; the same rule applies to tv below.
        if (b.shouldEncodeElementDefault(descriptor, 0) || value.mobile != null)
            b.encodeNullableSerializableElement(descriptor, 0, UpdateEntryDtoSerializer, value.mobile)
        if (b.shouldEncodeElementDefault(descriptor, 1) || value.tv != null)
            b.encodeNullableSerializableElement(descriptor, 1, UpdateEntryDtoSerializer, value.tv)
        b.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UpdateManifestDto {
        var mobile: UpdateEntryDto? = null; var tv: UpdateEntryDto? = null
        var bits = 0
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                // Passes the current value as the old value, so a repeated mobile key keeps the
                // last one read.
                0 -> { mobile = composite.decodeNullableSerializableElement(descriptor, 0, UpdateEntryDtoSerializer, mobile); bits = bits or 0x01 }
                1 -> { tv = composite.decodeNullableSerializableElement(descriptor, 1, UpdateEntryDtoSerializer, tv); bits = bits or 0x02 }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Entries whose keys never appeared remain null; no entry is required.
        return UpdateManifestDto(mobile, tv)
    }
}
