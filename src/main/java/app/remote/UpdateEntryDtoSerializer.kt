/*
 * Converts UpdateEntryDto to and from kotlinx.serialization formats by hand, through a
 * five-element descriptor whose indices are shared by serialize, deserialize and childSerializers.
 * versionCode, versionName and apk are required on input; url may be null and notes falls back to
 * "". Encoding opens and closes the structure explicitly, while decoding loops over element
 * indices and tracks the seen ones in a bitmask.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UpdateEntryDtoSerializer : GeneratedSerializer<UpdateEntryDto> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.UpdateEntryDto", this, 5).apply {
        addElement("versionCode", isOptional = false)
        addElement("versionName", isOptional = false)
        addElement("apk", isOptional = false)
        addElement("url", isOptional = true)
        addElement("notes", isOptional = true)
    }

    @OptIn(InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: UpdateEntryDto) {
        // endStructure at the end of the method must run after every element is written; if an
        // encode call throws, it is not reached.
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.versionCode)
        composite.encodeStringElement(descriptor, 1, value.versionName)
        composite.encodeStringElement(descriptor, 2, value.apk)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.url != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.url)
        }
        // notes equal to "" is treated as the default and omitted, mirroring the notes ?: ""
        // fallback in deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.notes != "") {
            composite.encodeStringElement(descriptor, 4, value.notes)
        }
        composite.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): UpdateEntryDto = decoder.decodeStructure(descriptor) {
        var versionCode = 0
        var versionName: String? = null
        var apk: String? = null
        var url: String? = null
        // notes starts as null rather than "", so the construction below supplies "" when the key
        // was absent.
        var notes: String? = null
        var seen = 0

        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    versionCode = decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    versionName = decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    apk = decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    // The url element may carry an explicit null, which decodes to a null url just
                    // as an absent key does.
                    url = decodeNullableSerializableElement(descriptor, 3, String.serializer(), url)
                    seen = seen or 0x8
                }
                4 -> {
                    notes = decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // versionCode, versionName and apk are required
        if ((seen and 0x7) != 0x7) throwMissingFieldException(seen, 0x7, descriptor)

        // Example: input with versionCode, versionName and apk but no url or notes gives seen = 7,
        // passes the check, and builds an entry with url null and notes "".
        UpdateEntryDto(
            versionCode = versionCode,
            versionName = versionName!!,
            apk = apk!!,
            url = url,
            notes = notes ?: "",
        )
    }

    /**
     * Entries follow descriptor index order; only url is wrapped as nullable, matching the encode
     * and decode calls for index 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
    )
}
