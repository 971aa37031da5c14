/*
 * Converts RemoteWatchProgressData to and from any kotlinx.serialization format by hand. The
 * descriptor fixes ten indexed elements, and serialize, deserialize and childSerializers all
 * address the properties by those indices, so adding or reordering a property means changing all
 * four in step. Encoding always writes id, type and title, and writes the rest only when they
 * differ from their defaults or the format asks for defaults. Decoding accepts elements in any
 * order, records each seen index as a bit, and rejects input that lacks any of the first three.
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RemoteWatchProgressDataSerializer : GeneratedSerializer<RemoteWatchProgressData> {

    /**
     * Element index i here is the same i used in every encode and decode call below, and the names
     * are the keys seen in the encoded form. The count of 10 must equal the number of addElement
     * calls; isOptional marks which keys may be absent on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteWatchProgressData", this, 10).apply {
        addElement("id", isOptional = false)
        addElement("type", isOptional = false)
        addElement("title", isOptional = false)
        // From here on, elements are optional: serialize skips them when they equal "", 0L or
        // null, and deserialize starts from those same values, so an omitted element decodes back
        // to what was skipped.
        addElement("poster_url", isOptional = true)
        addElement("stream_url", isOptional = true)
        addElement("progress_ms", isOptional = true)
        addElement("duration_ms", isOptional = true)
        addElement("series_name", isOptional = true)
        addElement("episode_label", isOptional = true)
        addElement("series_id", isOptional = true)
    }

    /**
     * Example: with a format that does not encode defaults, a value with posterUrl "" and
     * progressMs 0 produces output without poster_url or progress_ms, and decoding that output
     * restores "" and 0.
     */
    override fun serialize(encoder: Encoder, value: RemoteWatchProgressData): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.type)
        encodeStringElement(descriptor, 2, value.title)
        if (shouldEncodeElementDefault(descriptor, 3) || value.posterUrl != "") {
            encodeStringElement(descriptor, 3, value.posterUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || value.streamUrl != "") {
            encodeStringElement(descriptor, 4, value.streamUrl)
        }
        // A progress of exactly 0 is treated as the default and dropped, so a value with
        // progressMs 0 and durationMs 1800000 writes only duration_ms.
        if (shouldEncodeElementDefault(descriptor, 5) || value.progressMs != 0L) {
            encodeLongElement(descriptor, 5, value.progressMs)
        }
        if (shouldEncodeElementDefault(descriptor, 6) || value.durationMs != 0L) {
            encodeLongElement(descriptor, 6, value.durationMs)
        }
        // The three nullable strings are skipped when null; if the format does request defaults,
        // the nullable encode call writes an explicit null instead.
        if (shouldEncodeElementDefault(descriptor, 7) || value.seriesName != null) {
            encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                value.seriesName
            )
        }
        if (shouldEncodeElementDefault(descriptor, 8) || value.episodeLabel != null) {
            encodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                value.episodeLabel
            )
        }
        if (shouldEncodeElementDefault(descriptor, 9) || value.seriesId != null) {
            encodeNullableSerializableElement(
                descriptor,
                9,
                String.serializer(),
                value.seriesId
            )
        }
    }

    /**
     * Each local starts at the default used for omission in serialize, and the required strings
     * start as null so that a missing one can be detected by the bit check after the loop.
     */
    override fun deserialize(decoder: Decoder): RemoteWatchProgressData = decoder.decodeStructure(descriptor) {
        var seen0 = 0
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var posterUrl = ""
        var streamUrl = ""
        var progressMs = 0L
        var durationMs = 0L
        var seriesName: String? = null
        var episodeLabel: String? = null
        var seriesId: String? = null
        // The decoder reports element indices one at a time in input order until DECODE_DONE; a
        // key that appears twice simply overwrites the earlier value and sets the same bit again.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    // Bit n of seen0 corresponds to element index n, so 1, 2 and 4 mark id, type
                    // and title.
                    seen0 = seen0 or 1
                }
                1 -> {
                    type = decodeStringElement(descriptor, 1)
                    seen0 = seen0 or 2
                }
                2 -> {
                    title = decodeStringElement(descriptor, 2)
                    seen0 = seen0 or 4
                }
                3 -> {
                    posterUrl = decodeStringElement(descriptor, 3)
                    seen0 = seen0 or 8
                }
                4 -> {
                    streamUrl = decodeStringElement(descriptor, 4)
                    seen0 = seen0 or 16
                }
                5 -> {
                    progressMs = decodeLongElement(descriptor, 5)
                    seen0 = seen0 or 32
                }
                6 -> {
                    durationMs = decodeLongElement(descriptor, 6)
                    seen0 = seen0 or 64
                }
                7 -> {
                    // The current local is passed as the previous-value argument of the nullable
                    // decode call; it is still null unless seriesName appeared earlier in the same
                    // input.
                    seriesName = decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer(),
                        seriesName
                    )
                    seen0 = seen0 or 128
                }
                8 -> {
                    episodeLabel = decodeNullableSerializableElement(
                        descriptor,
                        8,
                        String.serializer(),
                        episodeLabel
                    )
                    seen0 = seen0 or 256
                }
                9 -> {
                    seriesId = decodeNullableSerializableElement(
                        descriptor,
                        9,
                        String.serializer(),
                        seriesId
                    )
                    seen0 = seen0 or 512
                }
                // Any index the decoder reports outside 0 to 9 ends decoding with
                // UnknownFieldException rather than being skipped.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // id, type and title are required
        if ((seen0 and 0x7) != 0x7) throwMissingFieldException(seen0, 0x7, descriptor)
        // Execution reaches here only when bits 1, 2 and 4 are all set; for example, input with
        // only id and title gives seen0 = 5, and 5 and 7 is 5, not 7, so the check throws for
        // type. Because each bit is set only after its string is assigned, the !! below cannot
        // fail.
        RemoteWatchProgressData(
            id = id!!,
            type = type!!,
            title = title!!,
            posterUrl = posterUrl,
            streamUrl = streamUrl,
            progressMs = progressMs,
            durationMs = durationMs,
            seriesName = seriesName,
            episodeLabel = episodeLabel,
            seriesId = seriesId,
        )
    }

    /**
     * One serializer per element in index order; the nullable wrappers at indices 7 to 9 match the
     * nullable encode and decode calls used for those elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), // id
        String.serializer(), // type
        String.serializer(), // title
        String.serializer(), // posterUrl
        String.serializer(), // streamUrl
        Long.serializer(), // progressMs
        Long.serializer(), // durationMs
        String.serializer().nullable, // seriesName
        String.serializer().nullable, // episodeLabel
        String.serializer().nullable, // seriesId
    )
}
