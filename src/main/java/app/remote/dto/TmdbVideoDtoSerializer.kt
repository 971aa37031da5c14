/*
 * Maps a video entry with four required string elements (name, key, site and type) to and from
 * TmdbVideoDto. That fixed index order is shared by the descriptor, childSerializers and both
 * directions. No element is optional, so every decode needs all four keys and every encode writes
 * all four.
 */
package app.remote.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object TmdbVideoDtoSerializer : GeneratedSerializer<TmdbVideoDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.TmdbVideoDto") {
            element<String>("name")
            element<String>("key")
            element<String>("site")
            element<String>("type")
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer()
    )

    /**
     * Each slot starts null and is filled only when its key appears. Keys may arrive in any order,
     * and an index beyond 3 raises SerializationException.
     */
    override fun deserialize(decoder: Decoder): TmdbVideoDto = decoder.decodeStructure(descriptor) {
        var name: String? = null
        var key: String? = null
        var site: String? = null
        var type: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> name = decodeStringElement(descriptor, 0)
                1 -> key = decodeStringElement(descriptor, 1)
                2 -> site = decodeStringElement(descriptor, 2)
                3 -> type = decodeStringElement(descriptor, 3)
                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        // The null checks run in argument order, so MissingFieldException reports the first absent
        // key among name, key, site and type. For example, input missing both key and type reports
        // key.
        TmdbVideoDto(
            name = name ?: throw MissingFieldException("name", descriptor.serialName),
            key = key ?: throw MissingFieldException("key", descriptor.serialName),
            site = site ?: throw MissingFieldException("site", descriptor.serialName),
            type = type ?: throw MissingFieldException("type", descriptor.serialName)
        )
    }

    /**
     * There are no default checks here because every element is required, so a decoded value
     * always re-encodes with all four keys.
     */
    override fun serialize(encoder: Encoder, value: TmdbVideoDto) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeStringElement(descriptor, 1, value.key)
            encodeStringElement(descriptor, 2, value.site)
            encodeStringElement(descriptor, 3, value.type)
        }
}
