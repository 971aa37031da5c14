/*
 * Converts RemoteShareSettings to and from a structure with snake_case field names, written by
 * hand in the shape of a generated serializer. The descriptor declares six elements and their
 * types. serialize writes a field only when it differs from its default or the encoder asks for
 * defaults, and deserialize starts from those same defaults and overwrites whatever fields the
 * decoder reports. Element indices 0 to 5 tie the descriptor, both methods and childSerializers
 * together, so they must change as one.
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
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
internal object RemoteShareSettingsSerializer : GeneratedSerializer<RemoteShareSettings> {
    /**
     * The index order here fixes which property each element index means in serialize, deserialize
     * and childSerializers.
     */
    override val descriptor: SerialDescriptor = object : SerialDescriptor {
        override val serialName: String = "com.dortedor.lovercast.data.remote.RemoteShareSettings"
        override val kind: SerialKind = StructureKind.CLASS
        // Must equal the number of names handled below; any index past 5 hits error.
        override val elementsCount: Int = 6
        override fun getElementName(index: Int): String = when (index) {
            0 -> "handle"
            1 -> "friend_code"
            2 -> "discoverable"
            3 -> "share_favorites"
            4 -> "share_watched"
            5 -> "share_custom_lists"
            else -> error("Illegal index $index")
        }

        // Returning UNKNOWN_NAME leaves an unlisted key to the decoder, which for Json either
        // skips it when unknown keys are ignored or fails.
        override fun getElementIndex(name: String): Int = when (name) {
            "handle" -> 0
            "friend_code" -> 1
            "discoverable" -> 2
            "share_favorites" -> 3
            "share_watched" -> 4
            "share_custom_lists" -> 5
            else -> CompositeDecoder.UNKNOWN_NAME
        }

        override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
        override fun getElementDescriptor(index: Int): SerialDescriptor = when (index) {
            // Handle and friend code are nullable strings; the four flags are plain booleans.
            0, 1 -> String.serializer().nullable.descriptor
            2, 3, 4, 5 -> Boolean.serializer().descriptor
            else -> error("Illegal index $index")
        }

        // Every element is optional, so a missing key keeps the default set in deserialize instead
        // of failing.
        override fun isElementOptional(index: Int): Boolean = index in 0..5
        override val isNullable: Boolean = false
    }

    override fun serialize(encoder: Encoder, value: RemoteShareSettings) {
        val output = encoder.beginStructure(descriptor)
        // When the encoder skips defaults, a null handle is left out; settings with handle "x" and
        // every other field at its default encode only the handle.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.handle != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.handle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.friendCode != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.friendCode)
        }
        // Discoverable defaults to true, so it is written only when false, the reverse of the
        // three share flags.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.discoverable) {
            output.encodeBooleanElement(descriptor, 2, value.discoverable)
        }
        // Each share flag defaults to false and is written only when true or when defaults are
        // requested.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.shareFavorites) {
            output.encodeBooleanElement(descriptor, 3, value.shareFavorites)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.shareWatched) {
            output.encodeBooleanElement(descriptor, 4, value.shareWatched)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.shareCustomLists) {
            output.encodeBooleanElement(descriptor, 5, value.shareCustomLists)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RemoteShareSettings {
        val input = decoder.beginStructure(descriptor)
        // Initial values are the defaults used when a field is absent.
        var handle: String? = null
        var friendCode: String? = null
        // Must match serialize, which omits discoverable when true, so an absent key has to read
        // back as true.
        var discoverable = true
        var shareFavorites = false
        var shareWatched = false
        var shareCustomLists = false
        var decoding = true
        while (decoding) {
            // Elements arrive in input order until DECODE_DONE; a repeated key overwrites the
            // earlier value, and an index outside 0 to 5 throws UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> handle = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), handle)
                1 -> friendCode = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), friendCode)
                2 -> discoverable = input.decodeBooleanElement(descriptor, 2)
                3 -> shareFavorites = input.decodeBooleanElement(descriptor, 3)
                4 -> shareWatched = input.decodeBooleanElement(descriptor, 4)
                5 -> shareCustomLists = input.decodeBooleanElement(descriptor, 5)
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return RemoteShareSettings(
            handle = handle,
            friendCode = friendCode,
            discoverable = discoverable,
            shareFavorites = shareFavorites,
            shareWatched = shareWatched,
            shareCustomLists = shareCustomLists
        )
    }

    /**
     * Same order and types as getElementDescriptor, one serializer per element index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
        )
    }
}
