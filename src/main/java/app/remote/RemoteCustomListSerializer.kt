/*
 * Converts RemoteCustomList to and from kotlinx.serialization formats using a five-element
 * descriptor. id and name are required and always written, while created_at, movies and series are
 * optional and skipped at their defaults. deserialize reads indices in whatever order the decoder
 * reports them, sets bit n of a mask for element n, and passes the mask with the read values to
 * the constructor. Both directions take the movies and series serializers from
 * RemoteCustomList.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object RemoteCustomListSerializer : GeneratedSerializer<RemoteCustomList> {
    /**
     * created_at is the serial name of the createdAt property. The second addElement argument
     * marks id and name as not optional and the other three as optional, and indices follow this
     * call order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteCustomList", this, 5).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("created_at", true)
            addElement("movies", true)
            addElement("series", true)
        }

    override fun serialize(
        encoder: Encoder,
        value: RemoteCustomList,
    ) {
        val out = encoder
        val descriptor = this.descriptor
        val taggedOut = out.beginStructure(descriptor)
        val rawOut = taggedOut as CompositeEncoder
        // type2 is the serializer for index 3 (movies) and type3 is the one for index 4 (series).
        // The local names obj2 and obj3 run the other way, so obj3 holds movies and obj2 holds
        // series.
        val type2 = RemoteCustomList.childSerializers[3] as KSerializer<Any?>
        val type3 = RemoteCustomList.childSerializers[4] as KSerializer<Any?>
        val str = value.id
        val obj2 = value.series
        val obj3 = value.movies
        val j = value.createdAt
        // id and name have no default check, so they are always written, in index order and before
        // the optional elements.
        rawOut.encodeStringElement(descriptor, 0, str)
        rawOut.encodeStringElement(descriptor, 1, value.name)
        // createdAt is left out when it is 0 and the format does not request defaults. Decoding
        // that output keeps createdAt at 0L with bit 4 clear.
        if (rawOut.shouldEncodeElementDefault(descriptor, 2) || j != 0L) {
            rawOut.encodeLongElement(descriptor, 2, j)
        }
        if (rawOut.shouldEncodeElementDefault(descriptor, 3) || obj3 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 3, type2, obj3)
        }
        if (rawOut.shouldEncodeElementDefault(descriptor, 4) || obj2 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 4, type3, obj2)
        }
        rawOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RemoteCustomList {
        val descriptor = this.descriptor
        val rawIn = decoder.beginStructure(descriptor)
        val type = RemoteCustomList.childSerializers[3] as KSerializer<Any?>
        val type2 = RemoteCustomList.childSerializers[4] as KSerializer<Any?>
        // flag bits are 1 for id, 2 for name, 4 for createdAt, 8 for movies and 16 for series. An
        // object carrying only id and name gives 3, with createdAt at 0L and both lists null.
        var flag = 0
        var id: String? = null
        var name: String? = null
        var createdAt = 0L
        var movies: List<*>? = null
        var series: List<*>? = null
        var x = true
        while (x) {
            // The nested ifs test -1 first and then 0 to 4. -1 ends the loop, and any other index
            // throws UnknownFieldException.
            val y = rawIn.decodeElementIndex(descriptor)
            if (y != -1) {
                if (y != 0) {
                    if (y != 1) {
                        if (y != 2) {
                            if (y != 3) {
                                if (y != 4) {
                                    throw UnknownFieldException(y)
                                } else {
                                    series = rawIn.decodeSerializableElement(descriptor, 4, type2, series) as List<*>?
                                    flag = flag or 16
                                }
                            } else {
                                movies = rawIn.decodeSerializableElement(descriptor, 3, type, movies) as List<*>?
                                flag = flag or 8
                            }
                        } else {
                            createdAt = rawIn.decodeLongElement(descriptor, 2)
                            flag = flag or 4
                        }
                    } else {
                        name = rawIn.decodeStringElement(descriptor, 1)
                        flag = flag or 2
                    }
                } else {
                    id = rawIn.decodeStringElement(descriptor, 0)
                    flag = flag or 1
                }
            } else {
                x = false
            }
        }
        rawIn.endStructure(descriptor)
        // The list element types are those produced by the class's child serializers.
        return RemoteCustomList(flag, id, name, createdAt, movies as List<Nothing>?, series as List<Nothing>?)
    }

    /**
     * Element serializers in descriptor order: String for id and name, Long for created_at, and
     * the companion's list serializers at indices 3 and 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        val groups = arrayOf<KSerializer<*>>(
            s,
            s,
            Long.serializer(),
            RemoteCustomList.childSerializers[3],
            RemoteCustomList.childSerializers[4],
        )
        return groups
    }
}
