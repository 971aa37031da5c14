/*
 * Custom kotlinx serializer for RemoteEpisodeProgressData that maps snake_case keys to constructor
 * arguments. Decoding reads element indices until the decoder reports done, records each field it
 * sees in a bit mask, and rejects input that lacks episode_id. Absent optional fields keep the
 * defaults 0, 0, false and null. Encoding always writes episode_id and writes each other field
 * only when it differs from its default or the format asks for defaults.
 */
package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteEpisodeProgressDataSerializer : GeneratedSerializer<RemoteEpisodeProgressData> {
  /**
   * The order of elements here fixes the indices 0 to 4 that deserialize, serialize and
   * childSerializers all rely on.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    "com.dortedor.lovercast.data.remote.RemoteEpisodeProgressData") {
    element<String>("episode_id")
    element<Long>("progress_ms", isOptional = true)
    element<Long>("duration_ms", isOptional = true)
    element<Boolean>("manually_completed", isOptional = true)
    element<String?>("series_id", isOptional = true)
  }

  override fun deserialize(decoder: Decoder): RemoteEpisodeProgressData {
    return decoder.decodeStructure(descriptor) {
      // One bit per element index: 1 episode_id, 2 progress_ms, 4 duration_ms, 8
      // manually_completed, 16 series_id. Only bit 1 is checked, so input holding only progress_ms
      // ends with flags 2 and throws MissingFieldException.
      var flags = 0
      var _progressMs = 0L
      var episodeId: String? = null
      var durationMs: Long = 0L
      var manuallyCompleted = false
      var seriesId: String? = null
      loop@ while (true) {
        when (val idx = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> {
            episodeId = decodeStringElement(descriptor, 0)
            flags = flags or 1
          }
          1 -> {
            _progressMs = decodeLongElement(descriptor, 1)
            flags = flags or 2
          }
          2 -> {
            durationMs = decodeLongElement(descriptor, 2)
            flags = flags or 4
          }
          3 -> {
            manuallyCompleted = decodeBooleanElement(descriptor, 3)
            flags = flags or 8
          }
          4 -> {
            // The current seriesId is passed as the previous value, and an explicit null in the
            // input decodes to null.
            seriesId = decodeNullableSerializableElement(descriptor, 4, String.serializer(), seriesId)
            flags = flags or 16
          }
          else -> throw UnknownFieldException(idx)
        }
      }
      // episode_id is the only required field
      if ((flags and 1) == 0) throw MissingFieldException("episode_id", descriptor.serialName)
      // The non-null assertion holds because the flag check above guarantees episodeId was
      // assigned.
      RemoteEpisodeProgressData(episodeId!!, _progressMs, durationMs, manuallyCompleted, seriesId)
    }
  }

  override fun serialize(encoder: Encoder, value: RemoteEpisodeProgressData) {
    return encoder.encodeStructure(descriptor) {
      encodeStringElement(descriptor, 0, value.episodeId)
      // A progressMs of 0 is omitted unless the format encodes defaults, and decoding restores the
      // missing value as 0L, so the value survives a round trip.
      if (shouldEncodeElementDefault(descriptor, 1) || value.progressMs != 0L) encodeLongElement(descriptor, 1, value.progressMs)
      if (shouldEncodeElementDefault(descriptor, 2) || value.durationMs != 0L) encodeLongElement(descriptor, 2, value.durationMs)
      if (shouldEncodeElementDefault(descriptor, 3) || value.manuallyCompleted) encodeBooleanElement(descriptor, 3, value.manuallyCompleted)
      if (shouldEncodeElementDefault(descriptor, 4) || value.seriesId != null) encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.seriesId)
    }
  }

  /**
   * Entries follow the descriptor's index order, with series_id wrapped as nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(), Long.serializer(), Long.serializer(), Boolean.serializer(), String.serializer().nullable)
  }
}
