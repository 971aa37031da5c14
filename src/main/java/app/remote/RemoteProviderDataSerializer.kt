/*
 * Reads and writes RemoteProviderData with a fixed six-element descriptor whose indices are shared
 * by every method of the serializer. base_url is required when reading and is always written. The
 * five other string fields default to "" and are omitted on output when empty. Reading accepts the
 * keys in any order, rejects indices it does not know, and fails if base_url never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RemoteProviderDataSerializer : GeneratedSerializer<RemoteProviderData> {
    /**
     * Only base_url lacks isOptional, so it is the one key whose absence makes deserialize throw;
     * the other five may be left out of the input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteProviderData") {
            element("base_url", String.serializer().descriptor)
            element("username", String.serializer().descriptor, isOptional = true)
            element("password", String.serializer().descriptor, isOptional = true)
            element("epg_url", String.serializer().descriptor, isOptional = true)
            element("name", String.serializer().descriptor, isOptional = true)
            element("m3u_url", String.serializer().descriptor, isOptional = true)
        }

    /**
     * One String serializer per element, in descriptor order; all six fields are non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer()
    )

    override fun serialize(encoder: Encoder, value: RemoteProviderData) {
        val b = encoder.beginStructure(descriptor)
        // Written unconditionally, even when empty, because base_url has no default to compare
        // against.
        b.encodeStringElement(descriptor, 0, value.baseUrl)
        // Credentials and the other optional fields are dropped when they equal "". A provider
        // with username "" therefore produces no username key unless the format encodes defaults.
        if (b.shouldEncodeElementDefault(descriptor, 1) || value.username != "") b.encodeStringElement(descriptor, 1, value.username)
        if (b.shouldEncodeElementDefault(descriptor, 2) || value.password != "") b.encodeStringElement(descriptor, 2, value.password)
        if (b.shouldEncodeElementDefault(descriptor, 3) || value.epgUrl != "") b.encodeStringElement(descriptor, 3, value.epgUrl)
        if (b.shouldEncodeElementDefault(descriptor, 4) || value.name != "") b.encodeStringElement(descriptor, 4, value.name)
        if (b.shouldEncodeElementDefault(descriptor, 5) || value.m3uUrl != "") b.encodeStringElement(descriptor, 5, value.m3uUrl)
        b.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RemoteProviderData {
        var baseUrl: String? = null; var username: String? = null
        var password: String? = null; var epgUrl: String? = null; var name: String? = null; var m3uUrl: String? = null
        // Collects one bit per index seen, 0x01 through 0x20. Construction below relies on null
        // checks of the locals instead.
        var bits = 0
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // An index of -1 ends the loop; any index other than 0 to 5 raises
            // UnknownFieldException.
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> { baseUrl = composite.decodeStringElement(descriptor, 0); bits = bits or 0x01 }
                1 -> { username = composite.decodeStringElement(descriptor, 1); bits = bits or 0x02 }
                2 -> { password = composite.decodeStringElement(descriptor, 2); bits = bits or 0x04 }
                3 -> { epgUrl = composite.decodeStringElement(descriptor, 3); bits = bits or 0x08 }
                4 -> { name = composite.decodeStringElement(descriptor, 4); bits = bits or 0x10 }
                5 -> { m3uUrl = composite.decodeStringElement(descriptor, 5); bits = bits or 0x20 }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Input {"base_url":"h"} yields username, password, epgUrl, name and m3uUrl all equal to
        // "". Input without base_url throws MissingFieldException naming base_url and the
        // descriptor's serial name.
        return RemoteProviderData(
            baseUrl = baseUrl ?: throw MissingFieldException("base_url", descriptor.serialName),
            username = username ?: "", password = password ?: "", epgUrl = epgUrl ?: "", name = name ?: "", m3uUrl = m3uUrl ?: ""
        )
    }
}
