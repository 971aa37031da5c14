/*
 * Reads and writes TmdbGenreListResponse, whose only element is the list under "genres". Decoding
 * loops over element indices, keeps the list and sets a flag bit when the key appears, and falls
 * back to an empty list otherwise. Encoding drops an empty list unless the encoder asks for
 * defaults.
 */
package app.remote.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class)
object TmdbGenreListResponseSerializer :
    kotlinx.`serialization`.internal.GeneratedSerializer<TmdbGenreListResponse> {
  // Serializer of the "genres" element, shared by descriptor, decoding and encoding
  private val genresSerializer: kotlinx.`serialization`.KSerializer<kotlin.collections.List<TmdbGenreDto>> =
      ListSerializer(TmdbGenreDto.serializer())

  public override val descriptor: kotlinx.`serialization`.descriptors.SerialDescriptor = {
    val elem0 = genresSerializer.descriptor
    buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.TmdbGenreListResponse") {
      element("genres", elem0, emptyList(), true)
    }
  }()

  public override fun childSerializers(): kotlin.Array<kotlinx.`serialization`.KSerializer<*>> =
      arrayOf(genresSerializer)

  public override fun deserialize(decoder: kotlinx.`serialization`.encoding.Decoder):
      TmdbGenreListResponse {
    var bitMask0 = 0
    // Stays null until index 0 is decoded; bit 0 is set only right after that assignment, which is
    // what the !! below relies on.
    var local0: kotlin.collections.List<TmdbGenreDto>? = null
    val input = decoder.beginStructure(descriptor)
    loop@while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // Passing local0 as the previous value hands any list already read back to the decoder
          // if the key repeats.
          local0 = input.decodeSerializableElement(descriptor, 0, genresSerializer, local0)
          bitMask0 = bitMask0.or(0b1)
        }
        else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
      }
    }
    input.endStructure(descriptor)
    // A response without a genres key gives emptyList() rather than null.
    return TmdbGenreListResponse(genres = if (bitMask0.and(0b1) == 0)
        kotlin.collections.emptyList()
    else local0!!)
  }

  public override fun serialize(encoder: kotlinx.`serialization`.encoding.Encoder, `value`: TmdbGenreListResponse):
      kotlin.Unit {
    val output = encoder.beginStructure(descriptor)
    // List equality compares contents, so any empty list counts as the default and is skipped,
    // while a list with one or more genres is written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.genres != kotlin.collections.emptyList<TmdbGenreDto>()) {
      output.encodeSerializableElement(descriptor, 0, genresSerializer, value.genres)
    }
    output.endStructure(descriptor)
  }
}
