/*
 * Converts a RemoteFriend to and from six named elements for kotlinx.serialization. The descriptor
 * fixes the names and indices, and childSerializers gives each index its element serializer.
 * Deserialize reads elements in any order and records each seen index in a bitmask, while
 * serialize writes them in index order. Only id must be present on input, and absent elements fall
 * back to the class defaults. On output, any element equal to its default is left out unless the
 * format asks for defaults. The file-level suppression lets the file reach library members marked
 * internal, such as throwMissingFieldException.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteFriendSerializer : GeneratedSerializer<RemoteFriend> {

    /**
     * The second argument of each addElement marks the element optional; only index 0, id, is
     * false, matching the missing-field check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.RemoteFriend",
        this,
        6,
    ).also {
        it.addElement("id", false)
        it.addElement("handle", true)
        it.addElement("name", true)
        it.addElement("avatar", true)
        it.addElement("relation", true)
        it.addElement("since", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableSerializer = String.serializer().nullable
        val typeParamsSerializers = stringSerializer
        return arrayOf(
            typeParamsSerializers,
            nullableSerializer,
            typeParamsSerializers,
            nullableSerializer,
            typeParamsSerializers,
            nullableSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RemoteFriend {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit i is set once index i is decoded, so the defaults below can tell an absent element
        // from one that arrived with a default-looking value.
        var seenMask = 0
        // Non-null fields start empty and nullable ones start null; these starting values become
        // the results for name, handle, avatar and since when their elements are absent.
        var field0 = ""
        var field1: String? = null
        var field2 = ""
        var field3: String? = null
        var field4 = ""
        var field5: String? = null
        var shouldContinue = true
        // The decoder hands back element indices until it returns -1 for the end of the structure;
        // any index outside 0 to 5 raises UnknownFieldException.
        while (shouldContinue) {
            when (
                val index = compositeDecoder.decodeElementIndex(descriptor)
            ) {
                -1 -> shouldContinue = false
                0 -> {
                    field0 = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }

                1 -> {
                    field1 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        field1,
                    )
                    seenMask = seenMask or 0x2
                }

                2 -> {
                    field2 = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }

                3 -> {
                    field3 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        field3,
                    )
                    seenMask = seenMask or 0x8
                }

                4 -> {
                    field4 = compositeDecoder.decodeStringElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }

                5 -> {
                    field5 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        field5,
                    )
                    seenMask = seenMask or 0x20
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // "id" is the only required element.
        if ((seenMask and 0x1) == 0) {
            // The mask is passed so the error can name the missing required elements; for example
            // a mask of 0x10, with only relation seen, fails here.
            throwMissingFieldException(seenMask, 0x1, descriptor)
        }
        // Relation is the one element whose absent value is not its starting value: with mask 0x1,
        // only id seen, it becomes "friends", while with mask 0x11 the decoded relation is kept.
        return RemoteFriend(
            field0,
            field1,
            field2,
            field3,
            if ((seenMask and 0x10) == 0) "friends" else field4,
            field5,
        )
    }

    /**
     * Each optional element is written only if it differs from its class default or
     * shouldEncodeElementDefault says the format wants defaults; id is always written.
     */
    override fun serialize(encoder: Encoder, value: RemoteFriend) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val field0 = value.id
        val field1 = value.handle
        val field2 = value.name
        val field3 = value.avatar
        val field4 = value.relation
        val field5 = value.since
        compositeEncoder.encodeStringElement(
            descriptor,
            0,
            field0,
        )
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
            field1 != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                field1,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) ||
            field2 != ""
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                2,
                field2,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) ||
            field3 != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                field3,
            )
        }
        // Relation is compared against "friends", so a friend with that relation is omitted by
        // default and comes back as "friends" when decoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) ||
            field4 != "friends"
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                4,
                field4,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) ||
            field5 != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                field5,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
