/*
 * Converts XtreamEpisodeInfoDto to and from a structured format, mapping five optional, nullable
 * elements in a fixed order: movie_image, plot, duration_secs, duration and rating. Decoding reads
 * element indices until DECODE_DONE, storing each value and setting one mask bit per element seen,
 * then constructs the DTO. Encoding emits only non-null fields unless the encoder requests
 * defaults, so an object decoded and written back keeps its non-null keys and loses null ones.
 * Index positions in the descriptor, childSerializers, deserialize and serialize must stay
 * aligned.
 */
package app.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object XtreamEpisodeInfoDtoSerializer : kotlinx.`serialization`.internal.GeneratedSerializer<XtreamEpisodeInfoDto> {
  /**
   * Each element has a nullable descriptor and is flagged optional by the trailing true, so keys
   * may be absent or null.
   */
  public override val descriptor: kotlinx.`serialization`.descriptors.SerialDescriptor = {
    val elem0 = String.serializer().nullable.descriptor
    val elem1 = String.serializer().nullable.descriptor
    val elem2 = Int.serializer().nullable.descriptor
    val elem3 = String.serializer().nullable.descriptor
    val elem4 = String.serializer().nullable.descriptor
    buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.XtreamEpisodeInfoDto") {
      element("movie_image", elem0, emptyList(), true)
      element("plot", elem1, emptyList(), true)
      // duration_secs is the only Int element; duration beside it stays a String, and neither is
      // derived from the other here.
      element("duration_secs", elem2, emptyList(), true)
      element("duration", elem3, emptyList(), true)
      element("rating", elem4, emptyList(), true)
    }
  }()

  public override fun childSerializers(): kotlin.Array<kotlinx.`serialization`.KSerializer<*>> =
      arrayOf(String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable,
      String.serializer().nullable)

  public override fun deserialize(decoder: kotlinx.`serialization`.encoding.Decoder): XtreamEpisodeInfoDto {
    // Every default is null and each local starts at null, so the mask checks below give the same
    // result as the locals alone.
    var bitMask0 = 0
    var local0: kotlin.String? = null
    var local1: kotlin.String? = null
    var local2: kotlin.Int? = null
    var local3: kotlin.String? = null
    var local4: kotlin.String? = null
    val input = decoder.beginStructure(descriptor)
    loop@while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // An explicit null and a value are handled alike: the result replaces the local and the
          // bit is set.
          local0 = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
          bitMask0 = bitMask0.or(0b1)
        }
        1 -> {
          local1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
          bitMask0 = bitMask0.or(0b10)
        }
        2 -> {
          // A value the Int serializer cannot read raises an exception rather than becoming null.
          local2 = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), local2)
          bitMask0 = bitMask0.or(0b100)
        }
        3 -> {
          local3 = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
          bitMask0 = bitMask0.or(0b1000)
        }
        4 -> {
          local4 = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
          bitMask0 = bitMask0.or(0b10000)
        }
        else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
      }
    }
    input.endStructure(descriptor)
    // Example: {"duration_secs":1500,"rating":"7"} leaves mask 0b10100, so durationSecs is 1500,
    // rating is "7", and the other three are null.
    return XtreamEpisodeInfoDto(
      movieImage = if (bitMask0.and(0b1) == 0) null else local0,
      plot = if (bitMask0.and(0b10) == 0) null else local1,
      durationSecs = if (bitMask0.and(0b100) == 0) null else local2,
      duration = if (bitMask0.and(0b1000) == 0) null else local3,
      rating = if (bitMask0.and(0b10000) == 0) null else local4,
    )
  }

  public override fun serialize(encoder: kotlinx.`serialization`.encoding.Encoder, `value`: XtreamEpisodeInfoDto):
      kotlin.Unit {
    val output = encoder.beginStructure(descriptor)
    // Null fields are skipped unless shouldEncodeElementDefault returns true; a non-null value is
    // always written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.movieImage != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.movieImage)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.plot != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.plot)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.durationSecs != null) {
      output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.durationSecs)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.duration != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.duration)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.rating != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.rating)
    }
    output.endStructure(descriptor)
  }
}
