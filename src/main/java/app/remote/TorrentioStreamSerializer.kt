/*
 * Converts TorrentioStream to and from kotlinx.serialization formats through a four-element
 * descriptor of name, title, url and behaviorHints, all optional. serialize writes an element only
 * when it differs from its default (empty string or null) or when the format asks for defaults.
 * deserialize reads elements in the order the decoder reports them, records which ones arrived in
 * a bit mask, and builds the object from the read values. The nested behaviorHints object is
 * handled by TorrentioBehaviorHintsSerializer in both directions.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object TorrentioStreamSerializer : GeneratedSerializer<TorrentioStream> {
    /**
     * Each addElement position is the index used in serialize, deserialize and childSerializers,
     * and all four elements are marked optional.
     */
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.TorrentioStream", this, 4).apply {
            addElement("name", true)
            addElement("title", true)
            addElement("url", true)
            addElement("behaviorHints", true)
        }

    override fun serialize(
        encoder: Encoder,
        value: TorrentioStream,
    ) {
        val out = encoder
        val descriptor = this.descriptor
        val beginStructureResult = out.beginStructure(descriptor)
        val rawOut = beginStructureResult as CompositeEncoder
        val name = value.name
        // With Json encodeDefaults off, a stream whose name is empty and whose title is not empty
        // produces only the title key from these two elements.
        if (rawOut.shouldEncodeElementDefault(descriptor, 0) || name != "") {
            rawOut.encodeStringElement(descriptor, 0, name)
        }
        val title = value.title
        if (rawOut.shouldEncodeElementDefault(descriptor, 1) || title != "") {
            rawOut.encodeStringElement(descriptor, 1, title)
        }
        val url = value.url
        // url and behaviorHints use the nullable element encoder. A null is emitted as an explicit
        // null only when shouldEncodeElementDefault is true for that index.
        if (rawOut.shouldEncodeElementDefault(descriptor, 2) || url != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 2, String.serializer(), url)
        }
        val behaviorHints = value.behaviorHints
        if (rawOut.shouldEncodeElementDefault(descriptor, 3) || behaviorHints != null) {
            rawOut.encodeNullableSerializableElement(descriptor, 3, TorrentioBehaviorHintsSerializer, behaviorHints)
        }
        rawOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TorrentioStream {
        val descriptor = this.descriptor
        val rawIn = decoder.beginStructure(descriptor)
        // Bit n marks element n as read, giving 1, 2, 4 and 8. Reading only title and url gives 6,
        // so name and behaviorHints fall back to their empty and null defaults.
        var flag = 0
        var name: String? = null
        var title: String? = null
        var url: String? = null
        var behaviorHints: TorrentioBehaviorHints? = null
        var x = true
        while (x) {
            // The loop ends on -1. Indices 0 to 3 each fill one local, a repeated index overwrites
            // the earlier value, and any other index throws UnknownFieldException.
            val y = rawIn.decodeElementIndex(descriptor)
            if (y != -1) {
                if (y != 0) {
                    if (y != 1) {
                        if (y != 2) {
                            if (y != 3) {
                                throw UnknownFieldException(y)
                            }
                            // The hints read so far, null on first sight, are passed as
                            // previousValue to TorrentioBehaviorHintsSerializer.
                            behaviorHints =
                                rawIn.decodeNullableSerializableElement(
                                    descriptor,
                                    3,
                                    TorrentioBehaviorHintsSerializer,
                                    behaviorHints,
                                )
                            flag = flag or 8
                        } else {
                            url = rawIn.decodeNullableSerializableElement(descriptor, 2, String.serializer(), url)
                            flag = flag or 4
                        }
                    } else {
                        title = rawIn.decodeStringElement(descriptor, 1)
                        flag = flag or 2
                    }
                } else {
                    name = rawIn.decodeStringElement(descriptor, 0)
                    flag = flag or 1
                }
            } else {
                x = false
            }
        }
        rawIn.endStructure(descriptor)
        // url and behaviorHints stay null when their keys are absent, and an explicit null in the
        // input decodes to the same null.
        return TorrentioStream(name ?: "", title ?: "", url, behaviorHints)
    }

    /**
     * Serializers in descriptor order: String for name and title, nullable String for url, and
     * nullable TorrentioBehaviorHintsSerializer for behaviorHints.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        val groups = arrayOf<KSerializer<*>>(s, s, s.nullable, TorrentioBehaviorHintsSerializer.nullable)
        return groups
    }
}
