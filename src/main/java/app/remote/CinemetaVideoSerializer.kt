/*
 * Converts CinemetaVideo to and from any kotlinx.serialization format using a hand-written
 * descriptor of eight elements. The element indices 0 to 7 are shared by the descriptor,
 * childSerializers, serialize and deserialize, so adding, removing or reordering a field means
 * changing all four together. Writing leaves out elements that still hold their default value
 * unless the format asks for defaults. Reading accepts elements in any order and fills in any that
 * are absent.
 */
package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CinemetaVideoSerializer : GeneratedSerializer<CinemetaVideo> {
    /**
     * Declaration order fixes each element's index. Every element is optional, so an input with
     * none of these keys still decodes. Only id is declared as a non-nullable String; the other
     * seven accept null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.CinemetaVideo") {
            element("id", String.serializer().descriptor, isOptional = true)
            element("title", String.serializer().nullable.descriptor, isOptional = true)
            element("name", String.serializer().nullable.descriptor, isOptional = true)
            element("season", Int.serializer().nullable.descriptor, isOptional = true)
            element("episode", Int.serializer().nullable.descriptor, isOptional = true)
            element("released", String.serializer().nullable.descriptor, isOptional = true)
            element("overview", String.serializer().nullable.descriptor, isOptional = true)
            element("thumbnail", String.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Must list the same types and nullability, in the same order, as the descriptor, because
     * entry n is taken as the serializer for element n.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * The check "shouldEncodeElementDefault(...) || value differs from default" is repeated for
     * each element. When the format does not ask for defaults, a default value produces no key at
     * all.
     */
    override fun serialize(encoder: Encoder, value: CinemetaVideo) {
        val b = encoder.beginStructure(descriptor)
        // An id of "" is its default and is skipped, while an id of "tt1" is written; id is the
        // only element whose default is an empty string rather than null.
        if (b.shouldEncodeElementDefault(descriptor, 0) || value.id != "") b.encodeStringElement(descriptor, 0, value.id)
        // Null nullable fields are skipped. A video with only id "a" and season 2 writes just id
        // and season, and all other keys are absent.
        if (b.shouldEncodeElementDefault(descriptor, 1) || value.title != null) b.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        if (b.shouldEncodeElementDefault(descriptor, 2) || value.name != null) b.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
        if (b.shouldEncodeElementDefault(descriptor, 3) || value.season != null) b.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.season)
        if (b.shouldEncodeElementDefault(descriptor, 4) || value.episode != null) b.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.episode)
        if (b.shouldEncodeElementDefault(descriptor, 5) || value.released != null) b.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.released)
        if (b.shouldEncodeElementDefault(descriptor, 6) || value.overview != null) b.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.overview)
        if (b.shouldEncodeElementDefault(descriptor, 7) || value.thumbnail != null) b.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.thumbnail)
        b.endStructure(descriptor)
    }

    /**
     * Each local starts as null so the code can tell "never seen" apart from a decoded value;
     * defaults are applied only when the object is built at the end.
     */
    override fun deserialize(decoder: Decoder): CinemetaVideo {
        var id: String? = null; var title: String? = null
        var name: String? = null; var season: Int? = null; var episode: Int? = null
        var released: String? = null; var overview: String? = null; var thumbnail: String? = null
        // Sets one bit per index as it is read, from 0x01 for index 0 to 0x80 for index 7, so 0x09
        // means id and season were present. The returned object is built from the locals alone.
        var bits = 0
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // The decoder reports indices in input order. The value -1 marks the end of the
            // structure, and any index outside 0 to 7 throws UnknownFieldException.
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> { id = composite.decodeStringElement(descriptor, 0); bits = bits or 0x01 }
                // The current local is passed as the old value; if a key appears twice, the later
                // value replaces the earlier one.
                1 -> { title = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title); bits = bits or 0x02 }
                2 -> { name = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name); bits = bits or 0x04 }
                3 -> { season = composite.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), season); bits = bits or 0x08 }
                4 -> { episode = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), episode); bits = bits or 0x10 }
                5 -> { released = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), released); bits = bits or 0x20 }
                6 -> { overview = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), overview); bits = bits or 0x40 }
                7 -> { thumbnail = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), thumbnail); bits = bits or 0x80 }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // A missing id becomes "", which matches the value that serialize treats as default, so a
        // video with an empty id round-trips unchanged. Missing nullable fields stay null.
        return CinemetaVideo(id ?: "", title, name, season, episode, released, overview, thumbnail)
    }
}
