/*
 * Converts CinemetaCatalogResponse, whose single optional element is the metas list, using the
 * list serializer kept at index 0 of the class's serializers array. Both directions and
 * childSerializers take that same entry, so the descriptor's one element and the array must stay
 * aligned.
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

@OptIn(InternalSerializationApi::class)
internal object CinemetaCatalogResponseSerializer : GeneratedSerializer<CinemetaCatalogResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.CinemetaCatalogResponse",
        CinemetaCatalogResponseSerializer,
        1
    ).apply {
        addElement("metas", true)
    }
    override fun serialize(encoder: Encoder, value: CinemetaCatalogResponse) {
        val output = encoder.beginStructure(descriptor)
        val metas = value.metas
        val serializers = CinemetaCatalogResponse.serializers
        // The list is written only if defaults are encoded or the list is non-empty; list equality
        // compares content, so any empty list counts as the default.
        if (output.shouldEncodeElementDefault(descriptor, 0) || metas != emptyList<CinemetaMetaShort>()) {
            output.encodeSerializableElement(descriptor, 0, serializers[0], metas)
        }
        output.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): CinemetaCatalogResponse {
        val input = decoder.beginStructure(descriptor)
        val bitMask: Int
        val metas: List<CinemetaMetaShort>?
        var decodedMetas: List<CinemetaMetaShort>? = null
        var seenMask = 0
        val serializers = CinemetaCatalogResponse.serializers
        var more = true
        while (more) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> more = false
                0 -> {
                    seenMask = seenMask or 1
                    // The list decoder receives whatever an earlier metas key already produced as
                    // its previous value, and its result replaces the stored list.
                    decodedMetas = input.decodeSerializableElement(descriptor, 0, serializers[0], decodedMetas)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        bitMask = seenMask
        metas = decodedMetas
        input.endStructure(descriptor)
        return CinemetaCatalogResponse(bitMask, metas)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CinemetaCatalogResponse.serializers[0])
}
