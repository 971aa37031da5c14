/*
 * Converts CinemetaMetaFull to and from any kotlinx.serialization format through a 17-element
 * descriptor, and the order of that descriptor fixes the index each field is written and read
 * under. serialize opens a structure and writes each field only when it differs from its default
 * or the format asks for defaults, then closes the structure. deserialize loops over the element
 * indices the decoder reports, keeps each value in a nullable local, and sets one bit per element
 * in a mask that goes to the constructor with the values. The five list fields at indices 12 to 16
 * use serializers taken from CinemetaMetaFull.childSerializers in both directions.
 * childSerializers() returns the per-index serializers in the same descriptor order.
 */
package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object CinemetaMetaFullSerializer : GeneratedSerializer<CinemetaMetaFull> {
    /**
     * Serial names are the keys in the encoded output, so imdbId travels as "imdb_id". Every
     * element is marked optional by the second argument. The position of each addElement call is
     * the index used in serialize, deserialize and childSerializers, so inserting or reordering an
     * element here must be matched in all three.
     */
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.CinemetaMetaFull", this, 17).apply {
            addElement("id", true)
            addElement("type", true)
            addElement("name", true)
            addElement("poster", true)
            addElement("background", true)
            addElement("logo", true)
            addElement("description", true)
            addElement("releaseInfo", true)
            addElement("year", true)
            addElement("imdb_id", true)
            addElement("imdbRating", true)
            addElement("runtime", true)
            addElement("genres", true)
            addElement("cast", true)
            addElement("director", true)
            addElement("videos", true)
            addElement("trailers", true)
        }

    override fun serialize(
        encoder: Encoder,
        value: CinemetaMetaFull,
    ) {
        val out = encoder
        val descriptor = this.descriptor
        // beginStructure is paired with the endStructure call at the end of the method, and every
        // element write in between goes to the returned CompositeEncoder.
        val taggedOut = out.beginStructure(descriptor)
        val rawOut = taggedOut as CompositeEncoder
        // The list serializers come from CinemetaMetaFull.childSerializers at the same indices
        // they are written under. They are cast to KSerializer<Any?> so encodeSerializableElement
        // accepts the lists without their element types.
        val type2 = CinemetaMetaFull.childSerializers[12] as KSerializer<Any?>
        val type3 = CinemetaMetaFull.childSerializers[13] as KSerializer<Any?>
        val type4 = CinemetaMetaFull.childSerializers[14] as KSerializer<Any?>
        val type5 = CinemetaMetaFull.childSerializers[15] as KSerializer<Any?>
        val type6 = CinemetaMetaFull.childSerializers[16] as KSerializer<Any?>
        val str = value.id
        // A field is written when shouldEncodeElementDefault is true for its index (in Json, when
        // encodeDefaults is on) or when its value differs from the default, here the empty string.
        // With defaults off, an empty id produces no "id" key, and decoding that output leaves bit
        // 0x1 clear.
        if (rawOut.shouldEncodeElementDefault(descriptor, 0) || str != "") {
            rawOut.encodeStringElement(descriptor, 0, str)
        }
        val str2 = value.type
        if (rawOut.shouldEncodeElementDefault(descriptor, 1) || str2 != "") {
            rawOut.encodeStringElement(descriptor, 1, str2)
        }
        val str3 = value.name
        if (rawOut.shouldEncodeElementDefault(descriptor, 2) || str3 != "") {
            rawOut.encodeStringElement(descriptor, 2, str3)
        }
        val str4 = value.poster
        // Nullable strings go through the nullable element encoder with String.serializer(). A
        // null poster is emitted as an explicit null only when the format asks for defaults;
        // otherwise the key is left out.
        if (rawOut.shouldEncodeElementDefault(descriptor, 3) || str4 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 3, String.serializer(), str4)
        }
        val str5 = value.background
        if (rawOut.shouldEncodeElementDefault(descriptor, 4) || str5 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 4, String.serializer(), str5)
        }
        val str6 = value.logo
        if (rawOut.shouldEncodeElementDefault(descriptor, 5) || str6 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 5, String.serializer(), str6)
        }
        val str7 = value.description
        if (rawOut.shouldEncodeElementDefault(descriptor, 6) || str7 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 6, String.serializer(), str7)
        }
        val str8 = value.releaseInfo
        if (rawOut.shouldEncodeElementDefault(descriptor, 7) || str8 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 7, String.serializer(), str8)
        }
        val str9 = value.year
        if (rawOut.shouldEncodeElementDefault(descriptor, 8) || str9 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 8, String.serializer(), str9)
        }
        val str10 = value.imdbId
        if (rawOut.shouldEncodeElementDefault(descriptor, 9) || str10 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 9, String.serializer(), str10)
        }
        val str11 = value.imdbRating
        if (rawOut.shouldEncodeElementDefault(descriptor, 10) || str11 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 10, String.serializer(), str11)
        }
        val str12 = value.runtime
        if (rawOut.shouldEncodeElementDefault(descriptor, 11) || str12 != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 11, String.serializer(), str12)
        }
        val obj2 = value.genres
        // List fields are compared with an empty list by equals, so any non-empty list is written
        // whatever its implementation. An empty list is skipped unless defaults are requested.
        if (rawOut.shouldEncodeElementDefault(descriptor, 12) || obj2 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 12, type2, obj2)
        }
        val obj3 = value.cast
        if (rawOut.shouldEncodeElementDefault(descriptor, 13) || obj3 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 13, type3, obj3)
        }
        val obj4 = value.director
        if (rawOut.shouldEncodeElementDefault(descriptor, 14) || obj4 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 14, type4, obj4)
        }
        val obj5 = value.videos
        if (rawOut.shouldEncodeElementDefault(descriptor, 15) || obj5 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 15, type5, obj5)
        }
        val obj6 = value.trailers
        if (rawOut.shouldEncodeElementDefault(descriptor, 16) || obj6 != emptyList<Any?>()) {
            rawOut.encodeSerializableElement(descriptor, 16, type6, obj6)
        }
        // Closes the structure opened by beginStructure and must follow the last element write.
        rawOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CinemetaMetaFull {
        val descriptor = this.descriptor
        val rawIn = decoder.beginStructure(descriptor)
        val type2 = CinemetaMetaFull.childSerializers[12] as KSerializer<Any?>
        val type3 = CinemetaMetaFull.childSerializers[13] as KSerializer<Any?>
        val type4 = CinemetaMetaFull.childSerializers[14] as KSerializer<Any?>
        val type5 = CinemetaMetaFull.childSerializers[15] as KSerializer<Any?>
        val type6 = CinemetaMetaFull.childSerializers[16] as KSerializer<Any?>
        // flags gets bit n set when element n is read, from 0x1 for id up to 0x10000 for trailers.
        // Reading only id, name and genres gives 0x1 or 0x4 or 0x1000 = 0x1005. The mask is the
        // first constructor argument, and it sits beside locals that stay null for every element
        // that never appeared.
        var flags = 0
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var poster: String? = null
        var background: String? = null
        var logo: String? = null
        var description: String? = null
        var releaseInfo: String? = null
        var year: String? = null
        var imdbId: String? = null
        var imdbRating: String? = null
        var runtime: String? = null
        var genres: List<*>? = null
        var cast: List<*>? = null
        var director: List<*>? = null
        var videos: List<*>? = null
        var trailers: List<*>? = null
        // The loop runs until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE). The
        // decoder decides which index comes next, so elements may arrive in any order.
        var x = true
        while (x) {
            // Any index other than -1 and 0 to 16 reaches the else branch and throws
            // UnknownFieldException carrying that index.
            when (val y = rawIn.decodeElementIndex(descriptor)) {
                -1 -> x = false
                0 -> {
                    // Non-null strings are read with decodeStringElement. If the same index comes
                    // up twice, the later value replaces the earlier one and the bit is set again.
                    id = rawIn.decodeStringElement(descriptor, 0)
                    flags = flags or 0x1
                }
                1 -> {
                    type = rawIn.decodeStringElement(descriptor, 1)
                    flags = flags or 0x2
                }
                2 -> {
                    name = rawIn.decodeStringElement(descriptor, 2)
                    flags = flags or 0x4
                }
                3 -> {
                    // The current local is passed as previousValue. It is null unless this element
                    // was already read earlier in the same object.
                    poster = rawIn.decodeNullableSerializableElement(descriptor, 3, String.serializer(), poster)
                    flags = flags or 0x8
                }
                4 -> {
                    background = rawIn.decodeNullableSerializableElement(descriptor, 4, String.serializer(), background)
                    flags = flags or 0x10
                }
                5 -> {
                    logo = rawIn.decodeNullableSerializableElement(descriptor, 5, String.serializer(), logo)
                    flags = flags or 0x20
                }
                6 -> {
                    description = rawIn.decodeNullableSerializableElement(descriptor, 6, String.serializer(), description)
                    flags = flags or 0x40
                }
                7 -> {
                    releaseInfo = rawIn.decodeNullableSerializableElement(descriptor, 7, String.serializer(), releaseInfo)
                    flags = flags or 0x80
                }
                8 -> {
                    year = rawIn.decodeNullableSerializableElement(descriptor, 8, String.serializer(), year)
                    flags = flags or 0x100
                }
                9 -> {
                    imdbId = rawIn.decodeNullableSerializableElement(descriptor, 9, String.serializer(), imdbId)
                    flags = flags or 0x200
                }
                10 -> {
                    imdbRating = rawIn.decodeNullableSerializableElement(descriptor, 10, String.serializer(), imdbRating)
                    flags = flags or 0x400
                }
                11 -> {
                    runtime = rawIn.decodeNullableSerializableElement(descriptor, 11, String.serializer(), runtime)
                    flags = flags or 0x800
                }
                12 -> {
                    // Lists are decoded with the same childSerializers entries that serialize
                    // uses, then cast back to List<*> because the serializer is typed
                    // KSerializer<Any?>.
                    genres = rawIn.decodeSerializableElement(descriptor, 12, type2, genres) as List<*>?
                    flags = flags or 0x1000
                }
                13 -> {
                    cast = rawIn.decodeSerializableElement(descriptor, 13, type3, cast) as List<*>?
                    flags = flags or 0x2000
                }
                14 -> {
                    director = rawIn.decodeSerializableElement(descriptor, 14, type4, director) as List<*>?
                    flags = flags or 0x4000
                }
                15 -> {
                    videos = rawIn.decodeSerializableElement(descriptor, 15, type5, videos) as List<*>?
                    flags = flags or 0x8000
                }
                16 -> {
                    trailers = rawIn.decodeSerializableElement(descriptor, 16, type6, trailers) as List<*>?
                    flags = flags or 0x10000
                }
                else -> throw UnknownFieldException(y)
            }
        }
        // endStructure runs only after DECODE_DONE, so the whole object has been consumed before
        // the constructor is called.
        rawIn.endStructure(descriptor)
        // The list element types are those produced by the class's child serializers.
        return CinemetaMetaFull(
            flags,
            id,
            type,
            name,
            poster,
            background,
            logo,
            description,
            releaseInfo,
            year,
            imdbId,
            imdbRating,
            runtime,
            genres as List<Nothing>?,
            cast as List<Nothing>?,
            director as List<Nothing>?,
            videos as List<Nothing>?,
            trailers as List<Nothing>?,
        )
    }

    /**
     * Returns one serializer per descriptor element in index order. Plain String covers id, type
     * and name, nullable String covers indices 3 to 11, and the companion's list serializers cover
     * 12 to 16, the same ones that serialize and deserialize look up.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        val groups = arrayOf<KSerializer<*>>(
            s,
            s,
            s,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            s.nullable,
            CinemetaMetaFull.childSerializers[12],
            CinemetaMetaFull.childSerializers[13],
            CinemetaMetaFull.childSerializers[14],
            CinemetaMetaFull.childSerializers[15],
            CinemetaMetaFull.childSerializers[16],
        )
        return groups
    }
}
